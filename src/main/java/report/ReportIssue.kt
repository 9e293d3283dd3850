package report

import android.app.Activity
import android.content.Intent
import velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity

/** Opens the screen where the patron reports a problem with a record, with the record's id. */
class ReportIssue(private val activity: Activity, private val recordId: String) {

    fun show() {
        activity.startActivity(Intent(activity, ReportIssueActivity::class.java).putExtra("recordId", recordId))
    }
}
