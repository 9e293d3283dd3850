package listsdata

import datasource.DataSource
import mappers.toRecordItem
import records.RecordItem

class UserListRecordsUseCase(private val dataSource: DataSource) {

    /** The list's records, in the list's order, as the record lists show them. */
    suspend fun getRecords(recordIds: List<String>): List<RecordItem> =
        recordIds.map { dataSource.getRecord(it).toRecordItem() }
}
