package usecases

import datasource.DataSource

class BookshelvesSettingsUseCase(private val dataSource: DataSource)
