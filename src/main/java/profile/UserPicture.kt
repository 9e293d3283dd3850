/*
 * A patron's picture: its colour, picture URL and content, each possibly null.
 */
package profile

data class UserPicture(val patronId: String, val color: String?, val pictureUrl: String?, val content: String?)
