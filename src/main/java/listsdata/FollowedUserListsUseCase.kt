package listsdata

import datasource.DataSource

class FollowedUserListsUseCase(private val dataSource: DataSource)
