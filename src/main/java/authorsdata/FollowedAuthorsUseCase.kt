package authorsdata

import datasource.DataSource

class FollowedAuthorsUseCase(private val dataSource: DataSource)
