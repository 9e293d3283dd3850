/*
 * Backs a notification list whose rows can switch into a selection mode. Items live in the base
 * adapter's itemsList as UiNotification objects. Each row holder stores its item in the view tag
 * during bind, and clicks are routed through the base adapter back to onViewClick and the click
 * listener. The selectionMode flag decides indicator visibility at bind time, which is why
 * entering the mode rebinds every row. selectionExitPending ties each entry to the mode with at
 * most one exit callback.
 */
package app.notifications.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvitro.bibliotheek.R
import app.databinding.ItemNotificationBinding
import adapters.BaseRecyclerAdapter
import viewholders.BaseViewHolder
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel

class NotificationsAdapter :
    BaseRecyclerAdapter<NotificationsAdapter.NotificationViewHolder>(),
    PaginationRecyclerView.ItemMovedListener {

    /**
     * Read through isSelectionMode by bind and onBindViewHolder, and changed only by
     * enterSelectionMode and exitSelectionMode.
     */
    private var selectionMode: Boolean = false
    /**
     * Public, so callers can assign it directly; it is invoked with false whenever any row is
     * detached from the window.
     */
    var selectionModeListener: ((Boolean) -> Unit)? = null
    private var onItemSelectedListener: ((UiNotification) -> Unit)? = null
    private var onItemMovedListener: ((from: Int, to: Int) -> Unit)? = null
    private var onItemClickListener: ((UiNotification) -> Unit)? = null
    private var onSelectionExitListener: (() -> Unit)? = null
    private var onItemsChangedListener: ((List<UiNotification>) -> Unit)? = null

    /**
     * Stored by setSelectionLevel and handed to each holder on bind through bindSelectionState.
     */
    private var selectionLevel = 0

    // Set when selection mode is entered, so leaving it notifies the exit listener once
    private var selectionExitPending = false
    val isSelectionMode: Boolean get() = selectionMode

    inner class NotificationViewHolder(
        private val binding: ItemNotificationBinding
    ) : BaseViewHolder(
        binding.root
    ) {
        /**
         * Each holder keeps one item view model for its whole life, and bind points it at the
         * current item instead of creating a new one.
         */
        private val viewModel = NotificationItemViewModel()

        init {
            itemView.setOnClickListener { handleItemClick(it) }
        }

        fun bind(item: UiNotification) {
            // onViewClick reads this tag back, so it must be set before a click on this row can be
            // handled.
            itemView.tag = item
            binding.viewModel = viewModel
            // Recomputed on every bind, so indicators only appear or disappear after a rebind that
            // follows a mode change.
            binding.selectionIndicator.visibility =
                if (isSelectionMode) View.VISIBLE else View.GONE
            viewModel.bind(item)
        }

        override fun bindSelectionState(selectionLevel: Int) {
        }

        override fun isItemSelected(): Boolean = binding.selectionIndicator.isSelected

        override fun clearSelection() = binding.selectionIndicator.clearSelected()

        override fun showSelectionIndicator() = binding.selectionIndicator.enableSelection()

        override fun onViewRecycled() {
            // Only this row's indicator is reset; the adapter's selection mode stays as it is.
            binding.selectionIndicator.reset()
            binding.selectionIndicator.visibility = View.GONE
        }

        override fun onViewDetached() {
            binding.selectionIndicator.clearSelected()
            // Reports selection mode as off whenever a row leaves the window, whatever the
            // adapter's own flag says.
            selectionModeListener?.invoke(false)
        }

        private fun handleItemClick(view: View) {
            this@NotificationsAdapter.handleClick(view, R.plurals.STRING_PLURAL_TITLE)
        }
    }

    fun notifyNotificationChanged(idNotification: String) {
        val position =
            itemsList.map { it as UiNotification }.indexOfFirst { it.id == idNotification }
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        (getItem(position) as UiNotification?)?.let { data ->
            holder.bind(data)
            // In selection mode the row view mirrors the item's flag. Outside it the flag is
            // cleared, so selections do not outlive the mode once rows rebind.
            if (isSelectionMode) {
                holder.itemView.isSelected = data.isSelected
            } else {
                data.isSelected = false
            }
            holder.bindSelectionState(selectionLevel)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        val binding = ItemNotificationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationViewHolder(binding)
    }

    fun selectAll(selected: Boolean) {
        (itemsList as List<UiNotification>).forEach { it.isSelected = selected }
        // Every item is marked first, so the rebind that enterSelectionMode triggers already sees
        // the new flags. Passing false also goes through enterSelectionMode, which sets
        // selectionExitPending, so a later exitSelectionMode(false) still fires the exit listener.
        enterSelectionMode(selected)
        if (selected) showSelectedCount(R.plurals.NOTIFICATION_SELECTED) else clearItemSelection()
    }

    @Synchronized
    fun addNotifications(position: Int, notificationList: List<UiNotification>) {
        // Synchronized on the adapter, so concurrent calls insert their lists one at a time.
        insertItems(position, notificationList)
    }

    /**
     * With keepSelectionMode true only the flag is set. With false the exit listener runs only if
     * the mode was entered since the last exit, and the pending flag is cleared so repeated exits
     * notify once.
     */
    fun exitSelectionMode(keepSelectionMode: Boolean) {
        selectionMode = keepSelectionMode
        if (!keepSelectionMode && selectionExitPending) {
            onSelectionExitListener?.invoke()
            selectionExitPending = false
        }
    }

    fun enterSelectionMode(isEnter: Boolean) {
        selectionMode = isEnter
        // notifyDataSetChanged rebinds every visible row so indicator visibility follows the new
        // mode; the pending flag is set even when isEnter is false.
        updateSelectionVisibility(false)
        notifyDataSetChanged()
        selectionExitPending = true
    }

    override fun onItemsUpdated(list: MutableList<Any>?) {
        if (list != null) {
            // A null list is ignored; any element that is not a UiNotification makes the cast
            // throw.
            onItemsChangedListener?.invoke(list.map { it as UiNotification })
        }
    }

    fun scrollToNotification(idNotification: String) {
        val position =
            itemsList.map { it as UiNotification }.indexOfFirst { it.id == idNotification }
        scrollToPosition(position)
    }

    fun setSelectionExitListener(listener: (() -> Unit)?) {
        onSelectionExitListener = listener
    }

    fun setItemMovedListener(listener: ((from: Int, to: Int) -> Unit)?) {
        onItemMovedListener = listener
    }

    fun setItemSelectedListener(listener: ((UiNotification) -> Unit)?) {
        onItemSelectedListener = listener
    }

    fun setItemsChangedListener(listener: ((List<UiNotification>) -> Unit)?) {
        onItemsChangedListener = listener
    }

    fun setItemClickListener(listener: ((UiNotification) -> Unit)?) {
        onItemClickListener = listener
    }

    override fun setSelectionLevel(selectionLevel: Int) {
        this.selectionLevel = selectionLevel
    }

    override fun onItemMoved(from: Int, to: Int) {
        onItemMovedListener?.invoke(to, from)
    }

    override fun onEmptyList(list: MutableList<Any>?) {
    }

    override fun onViewClick(view: View?) {
        // Reads the item that bind stored in the tag; a view without such a tag makes the cast
        // throw.
        onItemClickListener?.invoke(view?.tag as UiNotification)
    }
}
