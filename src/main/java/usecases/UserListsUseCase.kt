/*
 * Gives a patron's lists by handing the call to UserListRepository, which fetches them through the
 * data source.
 */
package usecases

class UserListsUseCase(
    private val userListsDefinitionStatus: UserListsDefinitionStatus,
    private val userListRepository: UserListRepository
) {

    /** The patron's own lists. */
    suspend fun getUserLists(patronId: String) = userListRepository.getUserLists(patronId)
}
