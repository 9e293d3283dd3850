/*
 * An annotation's id with its book, text and position.
 */
package response

data class AnnotationResponse(val annotationId: String, val bookId: String, val text: String, val position: String)
