package usecases

import datasource.DataSource

class SendHoldUseCase(private val dataSource: DataSource)
