package formatting

/** A time in seconds as hours and minutes, such as "1h 05m". */
fun Long.formatTime(): String = String.format("%dh %02dm", this / 3600, this % 3600 / 60)
