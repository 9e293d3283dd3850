package adapters

import android.view.View
import androidx.annotation.PluralsRes
import androidx.recyclerview.widget.RecyclerView
import viewholders.BaseViewHolder

/**
 * A list adapter over a list of items, with a selection mode: while it is on, a row click toggles
 * that row's selection instead of reaching [onViewClick].
 */
abstract class BaseRecyclerAdapter<VH : BaseViewHolder> : RecyclerView.Adapter<VH>() {

    protected val itemsList: MutableList<Any> = mutableListOf()
    private var recyclerView: RecyclerView? = null
    private var selectionActive = false

    init {
        // Ids by position keep the rows' holders through a full rebind, so the rows are rebound
        // in place rather than recycled.
        setHasStableIds(true)
    }

    abstract fun setSelectionLevel(selectionLevel: Int)

    abstract fun onItemsUpdated(list: MutableList<Any>?)

    abstract fun onEmptyList(list: MutableList<Any>?)

    abstract fun onViewClick(view: View?)

    override fun getItemCount(): Int = itemsList.size

    override fun getItemId(position: Int): Long = position.toLong()

    fun getItem(position: Int): Any? = itemsList.getOrNull(position)

    fun getItems(): List<Any> = itemsList

    /** Puts the items at position, in place of those held from there on (a page loaded or reloaded). */
    fun insertItems(position: Int, items: List<Any>) {
        val kept = itemsList.take(position)
        itemsList.clear()
        itemsList.addAll(kept + items)
        notifyDataSetChanged()
        if (itemsList.isEmpty()) onEmptyList(itemsList)
    }

    fun scrollToPosition(position: Int) {
        if (position >= 0) recyclerView?.scrollToPosition(position)
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionActive = enabled
        if (!enabled) clearItemSelection()
    }

    /** A hidden list leaves selection mode. */
    fun onHiddenChanged(hidden: Boolean) {
        if (hidden) setSelectionMode(false)
    }

    /** A row click: toggles the row in selection mode and announces the count, else [onViewClick]. */
    protected fun handleClick(view: View, @PluralsRes countText: Int) {
        if (!selectionActive) {
            onViewClick(view)
            return
        }
        view.isSelected = !view.isSelected
        showSelectedCount(countText)
    }

    /** Announces how many rows show selected once the pending rebind is laid out. */
    protected fun showSelectedCount(@PluralsRes countText: Int) {
        val list = recyclerView ?: return
        list.post {
            val count = attachedHolders().count { it.isItemSelected() }
            list.announceForAccessibility(list.resources.getQuantityString(countText, count, count))
        }
    }

    protected fun clearItemSelection() = updateSelectionVisibility(false)

    /** Shows every shown row selected, or clears them all. */
    protected fun updateSelectionVisibility(visible: Boolean) {
        attachedHolders().forEach { if (visible) it.showSelectionIndicator() else it.clearSelection() }
    }

    private fun attachedHolders(): List<BaseViewHolder> {
        val list = recyclerView ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? BaseViewHolder }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: VH) = holder.onViewRecycled()

    override fun onViewDetachedFromWindow(holder: VH) = holder.onViewDetached()
}
