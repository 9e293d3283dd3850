package launcher

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import domain.RenewResult
import view.ReaderActivity

/**
 * Opens a loan in the reader with the loan's id and its book file, or the file's address when it
 * is streamed. The reader has no separate cloud player: forcePlayerNube opens the same reader.
 */
class OpenManager(private val activity: AppCompatActivity) {

    fun open(loanRecord: RenewResult, forcePlayerNube: Boolean) {
        activity.startActivity(
            Intent(activity, ReaderActivity::class.java)
                .putExtra(ReaderActivity.EXTRA_BOOK_ID, loanRecord.loanId)
                .putExtra(ReaderActivity.EXTRA_PATH, loanRecord.filePath ?: loanRecord.streamUrl)
        )
    }
}
