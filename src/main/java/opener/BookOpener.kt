package opener

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import domain.RenewResult
import launcher.OpenManager
import loans.Loan

/** Opens a loan in the reader (an audio loan in the player), from its file on the device or, when [streaming], from its address. */
class BookOpener(private val context: Context, private val loan: Loan, private val path: String?, private val streaming: Boolean) {

    fun open() = OpenManager(context as AppCompatActivity).open(
        RenewResult(loan.id, loan.recordId, loan.record, loan.formatName, loan.startDate, loan.endDate,
            filePath = path.takeUnless { streaming }, streamUrl = path.takeIf { streaming }),
        false
    )
}
