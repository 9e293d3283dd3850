package email

/** Where an invitation row's e-mail stands. */
sealed class EmailState {
    /** Text the row was given and not typed by the patron: "" for a new row, else an invitation's e-mail. */
    data class Entered(val email: String) : EmailState()

    /** A row the patron has typed into; its e-mail is sent once it is valid. */
    object Validated : EmailState()
}
