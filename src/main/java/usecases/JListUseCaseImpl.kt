package usecases

class JListUseCaseImpl(
    private val definitionStatusJList: DefinitionStatusJList,
    private val userListRepository: UserListRepository
) {

    /** The patron's own lists. */
    suspend fun getUserLists(patronId: String) = userListRepository.getUserLists(patronId)
}
