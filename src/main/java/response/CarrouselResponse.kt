/*
 * A carousel's records with its layout, optional type, section and target, and delay.
 */
package response

data class CarrouselResponse(val id: String, val title: String, val layout: String, val records: List<RecordResponse>,
                             val type: String?, val section: String?, val target: String?, val delay: Int)
