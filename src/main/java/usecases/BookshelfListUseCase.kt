package usecases

import datasource.DataSource

class BookshelfListUseCase(private val dataSource: DataSource)
