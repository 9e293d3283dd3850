package usecases

import datasource.DataSource

class DefinitionStatusJList(private val dataSource: DataSource)
