package listsdata

import datasource.DataSource

class DefinitionStatusFList(private val dataSource: DataSource)
