package loans

/** A loan's format, by the name the library gives it ("EPUB", "PDF", "MP3"). */
data class LoanFormat(val name: String) {

    fun isPdf(): Boolean = name.equals("PDF", ignoreCase = true)

    /** A PDF's pages keep the layout they were made with. */
    fun isFixedLayout(): Boolean = isPdf()

    override fun toString(): String = name
}
