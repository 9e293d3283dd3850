/*
 * A loan's ids, format, dates and optional record; fileSize defaults to zero.
 */
package response

data class LoanResponse(val id: String, val recordId: String, val format: String, val startDate: String,
                        val endDate: String, val record: RecordResponse?, val fileSize: Long = 0)
