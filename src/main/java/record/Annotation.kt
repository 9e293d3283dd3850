package record

/** A highlight or note in a book; position is the place in the book it marks. */
data class Annotation(val annotationId: String, val bookId: String, val text: String, val position: String)
