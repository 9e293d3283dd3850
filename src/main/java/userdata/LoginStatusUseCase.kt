package userdata

import datasource.DataSource

class LoginStatusUseCase(private val dataSource: DataSource)
