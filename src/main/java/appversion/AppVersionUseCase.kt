/*
 * A use case that keeps its constructor's DataSource privately.
 */
package appversion

import datasource.DataSource

class AppVersionUseCase(private val dataSource: DataSource)
