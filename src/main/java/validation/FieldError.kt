package validation

/** The field of the new-challenge form that a value was refused for: its title, hours or checkouts. */
enum class FieldError { Checkouts, Titles, Hours }
