package ip

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.Hold

/** Places a hold on an item (a record id, with the issue after "_"), asked for from the screen [from]. */
class PostRequestHold(private val dataSource: DataSource) {

    operator fun invoke(recordId: String, itemId: String, from: String): Flow<Hold> = flow {
        emit(dataSource.requestHold(recordId, itemId.substringAfter("_", "").ifEmpty { null }, from))
    }
}
