/*
 * Copies each field of the server's invitation item into the app's invitation.
 */
package invitationmapper

import invitation.InvitationResponse
import response.InvitationItemResponse

fun InvitationItemResponse.asApiEntities() = InvitationResponse(id, email, status, date)
