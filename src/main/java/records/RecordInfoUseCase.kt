/*
 * Fetches a record's details from the data source, with null as the second argument.
 */
package records

import datasource.DataSource
import record.RecordInfo

class RecordInfoUseCase(private val dataSource: DataSource) {

    suspend fun getRecordInfo(recordId: String): RecordInfo = dataSource.getRecordInfo(recordId, null)
}
