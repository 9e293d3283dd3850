package gm

/** A patron's review of a record: a rating of 1 to 5 and a text, which may be empty. */
data class Review(val id: String = "", val patronId: String = "", val name: String = "",
                  val rating: Float = 0f, val text: String = "", val date: String = "")
