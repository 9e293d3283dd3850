/*
 * Holds a DataSource passed in at construction, kept private here.
 */
package follow

import datasource.DataSource

class FollowUseCase(private val dataSource: DataSource)
