package report

import android.app.Activity
import android.content.Intent

/**
 * Opens the screen where the patron reports a problem with a record (ReportIssueActivity, named by
 * class so that this does not depend on it), with the record's id.
 */
class ReportIssue(private val activity: Activity, private val recordId: String) {

    fun show() {
        activity.startActivity(
            Intent().setClassName(activity, "velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity")
                .putExtra("recordId", recordId)
        )
    }
}
