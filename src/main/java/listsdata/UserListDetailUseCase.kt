package listsdata

import datasource.DataSource

class UserListDetailUseCase(private val dataSource: DataSource)
