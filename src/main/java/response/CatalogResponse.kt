/*
 * A total count together with a list of records.
 */
package response

data class CatalogResponse(val total: Int, val records: List<RecordResponse>)
