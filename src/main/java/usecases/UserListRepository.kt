package usecases

import datasource.DataSource

class UserListRepository(private val dataSource: DataSource)
