/*
 * A contributor's id and name.
 */
package response

data class ContributorResponse(val id: String, val name: String)
