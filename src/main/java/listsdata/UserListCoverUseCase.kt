/*
 * Holds a DataSource and declares no methods of its own.
 */
package listsdata

import datasource.DataSource

class UserListCoverUseCase(private val dataSource: DataSource)
