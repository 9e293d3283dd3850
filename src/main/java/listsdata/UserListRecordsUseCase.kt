package listsdata

import datasource.DataSource

class UserListRecordsUseCase(private val dataSource: DataSource)
