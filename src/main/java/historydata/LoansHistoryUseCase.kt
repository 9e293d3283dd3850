/*
 * Stores the DataSource passed in by its constructor, privately.
 */
package historydata

import datasource.DataSource

class LoansHistoryUseCase(private val dataSource: DataSource)
