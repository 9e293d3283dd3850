/*
 * A record's last position, progress and date of use.
 */
package response

data class LastUseResponse(val recordId: String, val position: String, val progress: Int, val date: String)
