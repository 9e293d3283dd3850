package usecases

import datasource.DataSource

class LanguageListUseCase(private val dataSource: DataSource)
