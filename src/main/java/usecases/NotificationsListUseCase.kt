/*
 * Holds the constructor's DataSource in a private property; nothing else is declared.
 */
package usecases

import datasource.DataSource

class NotificationsListUseCase(private val dataSource: DataSource)
