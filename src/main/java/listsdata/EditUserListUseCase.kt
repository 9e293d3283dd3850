/*
 * Holds a DataSource and declares no methods of its own.
 */
package listsdata

import datasource.DataSource

class EditUserListUseCase(private val dataSource: DataSource)
