package usecases

class JListUseCaseImpl(
    private val definitionStatusJList: DefinitionStatusJList,
    private val userListRepository: UserListRepository
)
