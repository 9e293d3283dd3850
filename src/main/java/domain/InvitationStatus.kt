package domain

/** An invitation row: a new one still to send, or one the server holds as pending or accepted. */
enum class InvitationStatus {
    New, Pending, Accepted
}
