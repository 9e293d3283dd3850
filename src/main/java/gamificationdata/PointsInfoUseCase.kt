/*
 * Wraps a private DataSource that is supplied through the constructor.
 */
package gamificationdata

import datasource.DataSource

class PointsInfoUseCase(private val dataSource: DataSource)
