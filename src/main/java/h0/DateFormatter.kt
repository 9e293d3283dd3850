package h0

import java.text.DateFormat
import java.util.Date

/** Dates as the lists show them, in the device's locale. */
object DateFormatter {
    /** [style] is a [DateFormat] style such as [DateFormat.FULL] (0). */
    @JvmStatic
    fun format(date: Date, style: Int): CharSequence = DateFormat.getDateInstance(style).format(date)
}
