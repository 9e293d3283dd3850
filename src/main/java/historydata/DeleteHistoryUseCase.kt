/*
 * Holds a DataSource given at construction, kept private.
 */
package historydata

import datasource.DataSource

class DeleteHistoryUseCase(private val dataSource: DataSource)
