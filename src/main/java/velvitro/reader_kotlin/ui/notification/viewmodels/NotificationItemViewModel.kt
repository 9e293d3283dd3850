/*
 * Turns one UiNotification into display values for a single list row. bind overwrites each public
 * LiveData from the item, so an instance can be rebound to another notification. The unread flag
 * drives both the visual indicator and the accessibility text, keeping the two consistent.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvitro.bibliotheek.R
import h0.DateFormatter
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import java.text.DateFormat
import velvitro.reader.base.view.App
import utils.AppUtils

class NotificationItemViewModel {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _date = MutableLiveData<String>()
    val date: LiveData<String>
        get() = _date

    private val _description = MutableLiveData<String>()
    private val description: LiveData<String>
        get() = _description

    private val _accessibilityText = MutableLiveData<String>()
    val accessibilityText: LiveData<String>
        get() = _accessibilityText

    private val _unreadVisibility = MutableLiveData<Int>()
    val unreadVisibility: LiveData<Int>
        get() = _unreadVisibility

    fun bind(item: UiNotification){
        // The raw date is parsed first, then rendered in the full DateFormat style.
        _date.value = DateFormatter.format(AppUtils.parseDate(item.date), DateFormat.FULL).toString()
        _title.value = AppUtils.toDisplayText(item.title)
        // GONE hides the unread indicator without reserving layout space, unlike INVISIBLE.
        _unreadVisibility.value = if (item.isUnread) View.VISIBLE else View.GONE

        // The same unread flag picks the spoken text, so screen reader users hear the read state
        // that the indicator shows visually.
        _accessibilityText.value = App.getString(
            if (item.isUnread)
                R.string.ACCESSIBILITY_UNREAD_NOTIFICATION
            else
                R.string.ACCESSIBILITY_READ_NOTIFICATION
        )
    }
}
