/*
 * concat returns a new array, first's strings then second's, callable statically from Java.
 */
package arrays

/** Array helpers. */
object ArrayTools {

    @JvmStatic
    fun concat(first: Array<String>, second: Array<String>): Array<String> = first + second
}
