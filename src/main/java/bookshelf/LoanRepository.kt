package bookshelf

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import datasource.DataSource
import domain.RenewResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferencesHandler
import retrofit2.HttpException
import retrofit2.Retrofit
import velvitro.reader.utils.network.exceptions.ResponseException
import java.io.File

/**
 * The patron's loans over the library's server, with where the patron last stopped in each and
 * the book files kept on the device (under the app's files, in loans/). The last list fetched is
 * kept in the settings for when there is no connection. A request the server refuses throws
 * [ResponseException] with the server's message.
 */
class LoanRepository(
    private val dataSource: DataSource,
    private val preferences: PreferencesHandler,
    private val context: Context,
    private val retrofit: Retrofit
) {

    private val gson = Gson()

    /** The last loans fetched, and the records saved without a loan. */
    private var loans: List<RenewResult>
        get() = preferences.getString(KEY_LOANS)?.let {
            gson.fromJson<List<RenewResult>>(it, object : TypeToken<List<RenewResult>>() {}.type)
        } ?: emptyList()
        set(value) = preferences.putString(KEY_LOANS, gson.toJson(value))

    /**
     * The loans of params["patronId"] (else the signed-in patron), with the records saved without
     * a loan; params["filterExpired"] == true leaves out the expired ones.
     */
    fun getLoansCollection(params: Map<String, Any>): Flow<List<RenewResult>> = flow {
        val patronId = params["patronId"] as? String ?: preferences.getPatronId()
        val fetched = serverCall { dataSource.getLoansRecords(patronId) }
        val uses = if (fetched.isEmpty()) emptyList()
        else dataSource.getLastUse(patronId, fetched.size.toString(), fetched.mapTo(mutableListOf()) { it.recordId })
        val free = loans.filter { it.loanId.isEmpty() }
        loans = fetched.map { loan ->
            val chapters = if (loan.formatName.uppercase() in AUDIO_FORMATS)
                dataSource.getRecordMediaInfo(loan.recordId, "audio", patronId).size else 0
            RenewResult(loan.id, loan.recordId, loan.record, loan.formatName, loan.startDate, loan.endDate,
                uses.find { it.recordId == loan.recordId }, totalChapters = chapters, fileSize = loan.fileSize)
        } + free
        emit(filter(loans, params))
    }

    /** The loans of the last fetch, for when there is no connection. */
    fun loadBookListOffline(): Flow<List<RenewResult>> = flow { emit(filter(loans, emptyMap())) }

    private fun filter(list: List<RenewResult>, params: Map<String, Any>) = list
        .map { it.copy(filePath = file(it.recordId).takeIf(File::exists)?.path) }
        .filter { params["filterExpired"] != true || !it.bookshelfItem.isExpired }

    suspend fun loanById(loanId: String): RenewResult? =
        loans.find { it.loanId == loanId } ?: refresh().find { it.loanId == loanId }

    suspend fun loanByRecordId(recordId: String): RenewResult? =
        cachedLoan(recordId) ?: refresh().find { it.recordId == recordId }

    /** The loan of a record among the last loans fetched, without asking the server. */
    fun cachedLoan(recordId: String): RenewResult? = loans.find { it.recordId == recordId }

    /** Fetches the signed-in patron's loans again; the records saved without a loan stay. */
    suspend fun refresh(): List<RenewResult> {
        getLoansCollection(emptyMap()).collect { }
        return loans
    }

    /** Renews the loan on the server; the result carries the new dates. */
    suspend fun renew(patronId: String, loanId: String): RenewResult {
        val loan = loanById(loanId) ?: throw ResponseException("No loan $loanId of $patronId", null)
        val renewed = serverCall {
            dataSource.renewLoan(preferences.getRefreshToken()?.accessToken, loanId, loan.recordId.toInt())
        }
        val result = loan.copy(startDate = renewed.startDate, endDate = renewed.endDate)
        loans = loans.map { if (it.loanId == loanId) result else it }
        return result.copy(filePath = file(result.recordId).takeIf(File::exists)?.path)
    }

    /** Returns the loan to the library; its file leaves the device. */
    suspend fun returnLoan(loanId: String): RenewResult {
        val loan = loanById(loanId) ?: throw ResponseException("No loan $loanId", null)
        serverCall { dataSource.returnCheckoutLoan(loan.recordId.toInt(), loanId) }
        loans = loans.filter { it.loanId != loanId }
        file(loan.recordId).delete()
        return loan
    }

    /** Keeps a record the patron may download without a loan, so the shelf lists it. */
    fun saveFreeRecord(record: RenewResult) {
        loans = loans.filter { it.recordId != record.recordId } + record
    }

    /** Forgets the patron's loans and deletes their files, as the patron's account closes. */
    fun clear() {
        preferences.putString(KEY_LOANS, null)
        File(context.filesDir, "loans").deleteRecursively()
    }

    /** Where the book file of a record is kept on the device. */
    fun file(recordId: String) = File(File(context.filesDir, "loans").apply { mkdirs() }, recordId)

    /** Where the server serves the book file of the signed-in patron's loan of a record. */
    fun fileUrl(recordId: String) =
        retrofit.baseUrl().resolve("patrons/${preferences.getPatronId()}/loans/$recordId/file").toString()

    private suspend fun <T> serverCall(call: suspend () -> T): T = try {
        call()
    } catch (e: HttpException) {
        val body = e.response()?.errorBody()?.string()
        val message = runCatching { JsonParser.parseString(body).asJsonObject["error"].asString }.getOrNull()
        throw ResponseException(message ?: e.message(), body)
    }

    companion object {
        private const val KEY_LOANS = "bookshelf_loans"
        private val AUDIO_FORMATS = listOf("MP3", "AUDIO")
    }
}
