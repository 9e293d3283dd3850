/*
 * A patron's use of a record between two times given as longs.
 */
package request

data class ExternalLinkRequest(val patronId: String, val recordId: String, val startTime: Long, val endTime: Long)
