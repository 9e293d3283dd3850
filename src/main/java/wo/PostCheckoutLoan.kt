package wo

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import velvitro.reader.utils.network.exceptions.withServerReason

/**
 * Borrows an item (a record id, with the issue after "_") from the screen [from]; the server lends
 * from the patron's library, whichever branch the item was lent from before. A loan the server
 * refuses is an answer with its reason.
 */
class PostCheckoutLoan(private val dataSource: DataSource) {

    operator fun invoke(recordId: String, itemId: String, branchId: String, from: String): Flow<CheckoutResult> = flow {
        emit(try {
            CheckoutResult(dataSource.checkoutLoan(recordId, itemId.substringAfter("_", "").ifEmpty { null }, from).key)
        } catch (e: HttpException) {
            CheckoutResult("", e.withServerReason().message)
        })
    }
}

/** The key of the loan made, or the reason none was made. */
data class CheckoutResult(val key: String, private val error: String? = null) {
    fun hasErrors() = error != null

    fun errorMessage() = error
}
