package zo

import bookshelf.BookshelfItem
import bookshelf.LoanRepository
import br.ApiMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import preferences.PreferencesHandler
import java.io.IOException

/**
 * The shelf rows of a patron's loans; without a connection, those of the last fetch. The
 * "automatic_download" setting flags the downloadable ones for the automatic download.
 */
class GetLoansRecords(private val repository: LoanRepository, private val preferences: PreferencesHandler) {
    operator fun invoke(userId: String): Flow<List<BookshelfItem>> {
        val automatic = preferences.getString("automatic_download")?.toBoolean() ?: false
        return repository.getLoansCollection(mapOf("patronId" to userId))
            .catch { if (it is IOException) emitAll(repository.loadBookListOffline()) else throw it }
            .map { loans -> loans.map { ApiMapper.toBookshelfItem(it, automatic) } }
    }
}
