package listsdata

class FListUseCaseImpl(private val definitionStatusFList: DefinitionStatusFList) {

    /** Creates a list of the patron's by its name. */
    suspend fun postUserList(patronId: String, name: String) = definitionStatusFList.postUserList(patronId, name)
}
