package app.binding

/**
 * Wrapper for content that represents an event.
 */
open class Event<out T>(private val content: T) {

    /**
     * Once set, every later getContentIfNotHandled returns null, while peekContent is unaffected.
     */
    private var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? =
        if (handled) null
        else {
            handled = true
            content
        }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

}
