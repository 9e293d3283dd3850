/*
 * Shows a dialog with one text field. When Send is tapped, it reports the typed text for the
 * record through the data source on a coroutine, using the dispatcher Koin provides, and then
 * shows a toast saying whether the report went through.
 */
package uu

import android.content.Context
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import preferences.PreferencesHandler

/** Asks what is wrong with a record and reports it to the library. */
class ReportIssueDialog(private val context: Context, private val recordId: String?) {
    /**
     * Set by show, and only read by send, which runs from show's button, so it is always set
     * before send reads it.
     */
    private lateinit var text: EditText

    fun show(): AlertDialog {
        text = EditText(context).apply { setHint(R.string.REPORT_ISSUE_HINT) }
        return AlertDialog.Builder(context)
            .setTitle(R.string.REPORT_ISSUE_TITLE)
            .setView(text)
            .setPositiveButton(R.string.REVIEW_SEND) { _, _ -> send() }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .show()
    }

    private fun send() {
        // A missing record id or blank text sends nothing and shows no toast.
        val id = recordId ?: return
        if (text.text.isBlank()) return
        val koin = GlobalContext.get()
        CoroutineScope(koin.get<CoroutineDispatcher>()).launch {
            // Any exception from the report counts as not sent, so the toast shows the generic
            // error.
            val sent = runCatching {
                koin.get<DataSource>().reportIssue(id, koin.get<PreferencesHandler>().getPatronId(), text.text.toString())
            }.getOrDefault(false)
            Toast.makeText(context, if (sent) R.string.REPORT_ISSUE_SENT else R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_LONG).show()
        }
    }
}
