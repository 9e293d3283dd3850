package validation

/** The field of the new-challenge form that a value was refused for: its title, hours, checkouts or end date. */
enum class FieldError { Checkouts, Titles, Hours, EndDate }
