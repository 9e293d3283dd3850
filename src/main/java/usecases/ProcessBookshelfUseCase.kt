package usecases

import datasource.DataSource

class ProcessBookshelfUseCase(private val dataSource: DataSource)
