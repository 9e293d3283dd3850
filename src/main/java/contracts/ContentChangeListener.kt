package contracts

/** Told when a list's rows were added or removed. */
interface ContentChangeListener {
    fun onContentChanged()
}
