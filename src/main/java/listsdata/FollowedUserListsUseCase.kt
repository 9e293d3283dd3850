/*
 * Fetches a patron's followed lists from the data source as one page.
 */
package listsdata

import datasource.DataSource
import userlist.BuList

/** The lists a patron follows. */
class FollowedUserListsUseCase(private val dataSource: DataSource) {

    /**
     * Passes PAGE_SIZE 50 and offset 0, so it asks only for the first page.
     */
    suspend fun execute(patronId: String): List<BuList> = dataSource.getFollowedUserLists(patronId, PAGE_SIZE, 0)

    private companion object {
        const val PAGE_SIZE = 50
    }
}
