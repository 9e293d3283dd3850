/*
 * Holds an annotation's text and position in a book, with its patron and library.
 */
package request

data class AnnotationRequest(val bookId: String, val text: String, val position: String,
                             val patronId: String, val library: String)
