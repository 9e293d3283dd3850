package record

/** One media part of a record in the requested format, e.g. an audio track. */
data class RecordFormatInfo(val recordId: String, val patronId: String, val type: String,
                            val url: String, val duration: Int)
