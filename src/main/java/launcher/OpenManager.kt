package launcher

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import domain.RenewResult

/**
 * Opens a loan in the reader (view.ReaderActivity, named by class so that this launcher does not
 * depend on it), with the loan's id and its book file, or the file's address when it is streamed.
 * The reader has no separate cloud player: forcePlayerNube opens the same reader.
 */
class OpenManager(private val activity: AppCompatActivity) {

    fun open(loanRecord: RenewResult, forcePlayerNube: Boolean) {
        activity.startActivity(
            Intent().setClassName(activity, READER)
                .putExtra(EXTRA_BOOK_ID, loanRecord.loanId)
                .putExtra(EXTRA_PATH, loanRecord.filePath ?: loanRecord.streamUrl)
        )
    }

    companion object {
        const val READER = "view.ReaderActivity"
        const val EXTRA_BOOK_ID = "bookId"
        const val EXTRA_PATH = "bookPath"
    }
}
