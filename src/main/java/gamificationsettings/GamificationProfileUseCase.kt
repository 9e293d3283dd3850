/*
 * Keeps the DataSource passed to its constructor as a private field.
 */
package gamificationsettings

import datasource.DataSource

class GamificationProfileUseCase(private val dataSource: DataSource)
