package rating

import android.app.Activity
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import analytics.Analytics
import com.velvitro.bibliotheek.R
import records.BookRecord

/** Asks the patron for a rating of a record, from one to five stars, and records it. */
class RatingRequest(private val activity: Activity, private val record: BookRecord) {

    fun show() {
        val stars = RatingBar(activity).apply {
            numStars = 5
            stepSize = 1f
        }
        AlertDialog.Builder(activity)
            .setTitle(record.title)
            .setView(stars)
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT) { _, _ ->
                Analytics.getInstance().trackEvent("EVENT_RATING ${record.id} ${stars.rating.toInt()}")
            }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .show()
    }
}
