package usecases

import datasource.DataSource

class ChangePasswordUseCase(private val dataSource: DataSource)
