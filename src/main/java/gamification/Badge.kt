/*
 * A badge: its id, display name and whether it is achieved.
 */
package gamification

data class Badge(val id: String, val name: String, val achieved: Boolean)
