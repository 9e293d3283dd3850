package pp

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import record.RecordInfo

/** A record's details from the library's server. */
class GetRecordById(private val dataSource: DataSource) {
    operator fun invoke(recordId: String): Flow<RecordInfo> = flow { emit(dataSource.getRecordInfo(recordId, null)) }
}
