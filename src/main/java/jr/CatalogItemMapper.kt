package jr

import carousel.Carrousel
import catalog.CatalogItem
import catalog.CatalogItemType
import lt.CatalogSection
import lt.CatalogSectionType

object CatalogItemMapper {

    /**
     * A carousel without a type is GENERIC and one without a section opens a resource; a carousel
     * without a target opens its own id.
     */
    fun toCatalogItem(carrousel: Carrousel): CatalogItem {
        val type = carrousel.type ?: CatalogItemType.GENERIC.toString()
        val byListSelection = type == CatalogItemType.GENERIC_BY_LIST_SELECTION.toString()
        return CatalogItem(
            carrousel.id, carrousel.title, type,
            if (byListSelection) emptyList() else carrousel.records,
            if (byListSelection) carrousel.records else emptyList(),
            CatalogSection(carrousel.target ?: carrousel.id,
                CatalogSectionType.valueOf(carrousel.section ?: CatalogSectionType.RESOURCE.name))
        )
    }
}
