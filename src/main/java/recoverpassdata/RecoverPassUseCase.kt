/*
 * Keeps the DataSource it is built with and declares nothing else.
 */
package recoverpassdata

import datasource.DataSource

class RecoverPassUseCase(private val dataSource: DataSource)
