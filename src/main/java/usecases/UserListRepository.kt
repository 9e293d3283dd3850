/*
 * Reads a patron's lists through the data source in one request, with size 50 and offset 0.
 */
package usecases

import datasource.DataSource
import userlist.BuList

class UserListRepository(private val dataSource: DataSource) {

    suspend fun getUserLists(patronId: String): List<BuList> = dataSource.getUserLists(patronId, size = 50, offset = 0)
}
