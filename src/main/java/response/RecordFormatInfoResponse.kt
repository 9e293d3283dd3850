/*
 * A format's type and url, with its duration as an Int.
 */
package response

data class RecordFormatInfoResponse(val type: String, val url: String, val duration: Int)
