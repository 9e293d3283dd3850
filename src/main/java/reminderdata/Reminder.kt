package reminderdata

/** A reminder kept on the device: its days of the week (Calendar.SUNDAY to SATURDAY) and time, and whether it is on. */
data class Reminder(val id: Int, val days: List<Int>, val hour: Int, val minute: Int, val enabled: Boolean = true)
