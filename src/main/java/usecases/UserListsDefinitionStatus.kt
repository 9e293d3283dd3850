/*
 * Holds a DataSource and declares no operations of its own.
 */
package usecases

import datasource.DataSource

class UserListsDefinitionStatus(private val dataSource: DataSource)
