package usecases

import datasource.DataSource

class InformationWebViewUseCase(private val dataSource: DataSource)
