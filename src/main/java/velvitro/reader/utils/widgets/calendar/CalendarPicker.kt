package velvitro.reader.utils.widgets.calendar

import android.widget.DatePicker
import java.util.Calendar

/** What the calendar dialogs share: a picker opened on a date from today on, read back at that date's time of day. */
internal object CalendarPicker {

    fun show(picker: DatePicker, date: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = date }
        picker.minDate = System.currentTimeMillis()
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    fun selectedDate(picker: DatePicker, initialDate: Long): Long = Calendar.getInstance().apply {
        timeInMillis = initialDate
        set(picker.year, picker.month, picker.dayOfMonth)
    }.timeInMillis
}
