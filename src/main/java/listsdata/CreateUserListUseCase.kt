package listsdata

class CreateUserListUseCase(private val newUserListRepository: NewUserListRepository) {

    /** Creates a list of the patron's by its name. */
    suspend fun postUserList(patronId: String, name: String) = newUserListRepository.postUserList(patronId, name)
}
