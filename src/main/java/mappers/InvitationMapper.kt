package mappers

import domain.InvitationStatus
import invitation.InvitationResponse
import model.InvitationUi
import java.text.SimpleDateFormat
import java.util.Locale

/** The server's invitation as a row; its status names one of [InvitationStatus], any other is pending. */
fun InvitationResponse.toInvitationUi() = InvitationUi(
    id,
    email,
    runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)?.time }.getOrNull() ?: 0L,
    InvitationStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) } ?: InvitationStatus.Pending
)
