package itemdisplay

/** How a list shows its rows. */
class ItemDisplayOptions {
    enum class ItemMode { ITEM_MODE_NORMAL }
}
