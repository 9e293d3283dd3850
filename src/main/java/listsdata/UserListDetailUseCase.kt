/*
 * Loads one list by its numeric id from the data source.
 */
package listsdata

import datasource.DataSource
import userlist.BuList

class UserListDetailUseCase(private val dataSource: DataSource) {

    suspend fun getList(listId: Int): BuList = dataSource.getList(listId)
}
