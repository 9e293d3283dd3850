package repository

import books.Chapter
import bookshelf.LoanRepository
import errors.RequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loans.Loan
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.io.IOException

/**
 * The reader's books: the patron's loans, as the bookshelf's [LoanRepository] keeps them, and the
 * book files opened, by book (loan) id, kept for the life of the app.
 */
class BookRepository : KoinComponent {

    /** The loan of that id among the patron's loans; null when there is none or the server fails. */
    fun getLoan(bookId: String?): Loan? =
        runCatching { runBlocking(Dispatchers.IO) { get<LoanRepository>().loanById(bookId!!) } }.getOrNull()?.loan

    /**
     * The path of the loan's book file where the bookshelf keeps it, downloaded from the library's
     * server when it is not there yet (no file there when the download fails); null without a loan.
     */
    fun bookFile(bookId: String?): String? {
        val recordId = getLoan(bookId)?.recordId ?: return null
        val loans = get<LoanRepository>()
        val file = loans.file(recordId)
        if (!file.exists()) runCatching {
            get<OkHttpClient>().newCall(Request.Builder().url(loans.fileUrl(recordId)).build()).execute().use {
                if (it.isSuccessful) file.writeBytes(it.body()!!.bytes())
            }
        }
        return file.path
    }

    /** Reads the book's file and keeps it as that book's. */
    @Throws(IOException::class)
    fun openBook(bookId: String, file: File): BookFile = BookFile(file).also { books[bookId] = it }

    fun getChapters(bookId: String): List<Chapter> = books[bookId]?.chapters ?: emptyList()

    /** Chapters are read from the book file each time they are opened: none is kept in memory. */
    @Suppress("UNUSED_PARAMETER")
    fun getChapterContent(bookId: String, chapterId: String): String? = null

    fun loadChapterContent(bookId: String, chapterId: String, callback: ChapterCallback) {
        callback.onStarted(chapterId)
        try {
            val book = books[bookId] ?: throw IOException("Book $bookId is not open")
            callback.onLoaded(book.readChapter(chapterId))
        } catch (e: IOException) {
            callback.onError(RequestError(e.message))
        }
    }

    companion object {
        private val books = mutableMapOf<String, BookFile>()

        /** Forgets the books opened, as the patron's account closes. */
        fun clear() = books.clear()
    }
}
