package listsdata

class FListUseCaseImpl(private val definitionStatusFList: DefinitionStatusFList)
