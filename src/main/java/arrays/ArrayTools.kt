package arrays

/** Array helpers. */
object ArrayTools {

    /** The first array's items followed by the second's. */
    @JvmStatic
    fun concat(first: Array<String>, second: Array<String>): Array<String> = first + second
}
