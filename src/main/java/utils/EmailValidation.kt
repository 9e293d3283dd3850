/*
 * Tests whether the whole string, not just a part of it, matches Android's e-mail address pattern.
 */
package utils

import android.util.Patterns

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
