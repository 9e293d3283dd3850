package ip

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.Hold
import retrofit2.HttpException
import velvitro.reader.utils.network.exceptions.withServerReason

/**
 * Places a hold on an item (a record id, with the issue after "_"), asked for from the screen [from].
 * A hold the server refuses fails with its reason.
 */
class PostRequestHold(private val dataSource: DataSource) {

    operator fun invoke(recordId: String, itemId: String, from: String): Flow<Hold> = flow {
        emit(try {
            dataSource.requestHold(recordId, itemId.substringAfter("_", "").ifEmpty { null }, from)
        } catch (e: HttpException) {
            throw e.withServerReason()
        })
    }
}
