/*
 * Holds a DataSource and declares no operations of its own.
 */
package userdata

import datasource.DataSource

class UserAccountUseCase(private val dataSource: DataSource)
