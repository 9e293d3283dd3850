/*
 * Tells whether any value, of any type, is not null.
 */
package extensions

fun isNotNull(value: Any?): Boolean = value != null
