package listsdata

import datasource.DataSource
import userlist.BuList

class NewUserListRepository(private val dataSource: DataSource) {

    /** A new list, private, with no description. */
    suspend fun postUserList(patronId: String, name: String): BuList = dataSource.postUserList(patronId, name, "", true)
}
