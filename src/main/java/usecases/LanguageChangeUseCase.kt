package usecases

import datasource.DataSource

class LanguageChangeUseCase(private val dataSource: DataSource)
