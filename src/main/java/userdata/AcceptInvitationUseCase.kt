/*
 * Holds a DataSource and declares no operations of its own.
 */
package userdata

import datasource.DataSource

class AcceptInvitationUseCase(private val dataSource: DataSource)
