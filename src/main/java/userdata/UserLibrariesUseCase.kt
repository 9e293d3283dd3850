/*
 * Holds a DataSource and declares no operations of its own.
 */
package userdata

import datasource.DataSource

class UserLibrariesUseCase(private val dataSource: DataSource)
