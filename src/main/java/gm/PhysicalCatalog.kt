package gm

/** A record's printed copies in the library's branches, its bound magazines and its parts. */
data class PhysicalCatalog(
    val items: List<PhysicalItem>? = null,
    val magazines: List<PhysicalMagazine>? = null,
    val descendants: List<PhysicalDescendant>? = null
) {
    data class PhysicalItem(val barcode: String = "", val location: String = "", val status: String = "")

    data class PhysicalMagazine(val title: String = "", val year: String = "")

    data class PhysicalDescendant(val id: String = "", val title: String = "")
}
