package usecases

import datasource.DataSource

class DeleteHoldUseCase(private val dataSource: DataSource)
