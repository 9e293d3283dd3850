/*
 * Builds a star bar and a text field into an AlertDialog. The send button posts them through the
 * DataSource from Koin's global context and shows a toast with the outcome. show must run before
 * send, because send reads the views that show creates.
 */
package um

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import cm.RecordData
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import preferences.PreferencesHandler

/** Asks for the patron's rating of a record (1 to 5 stars) and an optional review text, and sends them. */
class ReviewDialog(private val context: Context, private val record: RecordData?) {
    private lateinit var ratingBar: RatingBar
    private lateinit var text: EditText

    fun show(): AlertDialog {
        ratingBar = RatingBar(context).apply { numStars = 5; stepSize = 1f }
        text = EditText(context).apply { setHint(R.string.REVIEW_HINT) }
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ratingBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(text)
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.REVIEW_TITLE)
            .setView(form)
            .setPositiveButton(R.string.REVIEW_SEND) { _, _ -> send() }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .show()
    }

    private fun send() {
        // Without a record, or with a rating under one star, nothing is sent; the dialog still
        // closes.
        val recordId = record?.recordId ?: return
        if (ratingBar.rating < 1) return
        val koin = GlobalContext.get()
        // Runs on the CoroutineDispatcher that Koin provides, in a new scope that belongs to no
        // lifecycle.
        CoroutineScope(koin.get<CoroutineDispatcher>()).launch {
            // Any exception thrown by the request counts as a failure and leads to the generic
            // error toast.
            val sent = runCatching {
                koin.get<DataSource>().addReview(recordId, koin.get<PreferencesHandler>().getPatronId(),
                    ratingBar.rating, text.text.toString())
            }.isSuccess
            Toast.makeText(context, if (sent) R.string.REVIEW_SENT else R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_LONG).show()
        }
    }
}
