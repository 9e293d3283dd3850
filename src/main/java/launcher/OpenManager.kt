package launcher

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.nube.NubePlayerActivity
import ch.IconFormat
import domain.RenewResult
import view.ReaderActivity

/**
 * Opens a loan with its book file, or the file's address when it is streamed: an audio loan, or
 * any with forcePlayerNube, in the cloud player (with its record and title), any other in the
 * reader (with the loan's id).
 */
class OpenManager(private val activity: AppCompatActivity) {

    fun open(loanRecord: RenewResult, forcePlayerNube: Boolean) {
        val path = loanRecord.filePath ?: loanRecord.streamUrl
        activity.startActivity(
            if (forcePlayerNube || IconFormat(loanRecord.format).isAudio)
                Intent(activity, NubePlayerActivity::class.java)
                    .putExtra(NubePlayerActivity.EXTRA_RECORD_ID, loanRecord.recordId)
                    .putExtra(NubePlayerActivity.EXTRA_TITLE, loanRecord.record?.title)
                    .putExtra(NubePlayerActivity.EXTRA_PATH, path)
            else Intent(activity, ReaderActivity::class.java)
                .putExtra(ReaderActivity.EXTRA_BOOK_ID, loanRecord.loanId)
                .putExtra(ReaderActivity.EXTRA_PATH, path)
        )
    }
}
