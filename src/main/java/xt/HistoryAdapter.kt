/*
 * Adapter for history rows that fills page by page through updateItems and grows on request: the
 * PaginationRecyclerView reports movement through onItemMoved, which passes a row count to the
 * load-more listener. Each bound row looks up its item when it is clicked, through
 * bindingAdapterPosition, and hands it to the item or button listener. The account kind set by
 * setCorporateOrAcademic only picks the date text. The setter notifies nothing, so rows already
 * bound keep their old text until they are bound again.
 */
package xt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HistoryItemBindingBase
import app.history.model.HistoryItem
import ch.IconFormat
import com.velvitro.bibliotheek.R
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.ButtonView.State
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView

/**
 * The rows of the borrowing history. A list that moves past its last page asks the one set with
 * [setOnLoadMore] for as many more rows as a page holds.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.ViewHolder>(), PaginationRecyclerView.ItemMovedListener {

    private val list = mutableListOf<HistoryItem>()
    private var corporateOrAcademic = false
    /**
     * The three listeners start as no-op lambdas, so events that arrive before their setters run
     * are dropped instead of failing.
     */
    private var onLoadMore: (Int) -> Unit = {}
    private var onItemClick: (HistoryItem) -> Unit = {}
    private var onButtonClick: (HistoryItem) -> Unit = {}

    /**
     * A read-only view of the backing list, not a copy, so it reflects later updates.
     */
    val items: List<HistoryItem> get() = list

    /** A learning account's rows tell of courses started and finished rather than of loans. */
    fun setCorporateOrAcademic(value: Boolean) {
        corporateOrAcademic = value
    }

    fun setOnLoadMore(listener: (Int) -> Unit) {
        onLoadMore = listener
    }

    fun setOnItemClick(listener: (HistoryItem) -> Unit) {
        onItemClick = listener
    }

    fun setOnButtonClick(listener: (HistoryItem) -> Unit) {
        onButtonClick = listener
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    /** The first page replaces the rows; a later one is added after the [count] rows shown. */
    fun updateItems(page: Int, count: Int, newItems: List<HistoryItem>) {
        // A first-page load replaces every row and redraws all; any other page appends. Example:
        // with 20 rows shown and count 20, a page of 10 is added and rows 20 to 29 are announced
        // as inserted.
        if (page == PaginationRecyclerView.INITIAL_PAGE) {
            list.clear()
            list.addAll(newItems)
            notifyDataSetChanged()
        } else {
            list.addAll(newItems)
            notifyItemRangeInserted(count, newItems.size)
        }
    }

    /**
     * Passes the distance between the two positions as the count. For example, from 40 and to 20
     * asks for 20 more rows.
     */
    override fun onItemMoved(from: Int, to: Int) = onLoadMore(from - to)

    fun onItemClicked(position: Int) = onItemClick(list[position])

    fun onButtonClicked(position: Int) = onButtonClick(list[position])

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(HistoryItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val root = holder.binding.root
        // Clicks read bindingAdapterPosition when they happen rather than the position at bind
        // time, so a row shifted by later insertions still reports its current item.
        root.setOnClickListener { onItemClicked(holder.bindingAdapterPosition) }
        root.findViewById<TextView>(R.id.history_title).text = item.title
        root.findViewById<TextView>(R.id.history_dates).text = root.context.getString(
            if (corporateOrAcademic) R.string.LEARNING_HISTORY_DATES else R.string.CHECKOUTS_HISTORY_DATES,
            item.checkoutDate, item.returnDate)
        holder.binding.historyFormat.setImageResource(IconFormat(item.format).iconResource)
        root.findViewById<ButtonView>(R.id.history_button).apply {
            // A null buttonType hides the button. Otherwise its label comes from BUTTON_LABELS,
            // whose getValue throws NoSuchElementException for a state with no entry.
            visibility = if (item.buttonType == null) View.GONE else View.VISIBLE
            item.buttonType?.let { setText(BUTTON_LABELS.getValue(it)) }
            setOnClickListener { onButtonClicked(holder.bindingAdapterPosition) }
        }
    }

    class ViewHolder(val binding: HistoryItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        /**
         * Only the states listed here can label a row's button without throwing in
         * onBindViewHolder.
         */
        val BUTTON_LABELS = mapOf(
            State.LOAN_NOT_STYLE to R.string.HISTORY_BORROW_AGAIN,
            State.HOLD to R.string.HISTORY_PLACE_HOLD,
            State.ALREADY_HOLD to R.string.HISTORY_ON_HOLD,
            State.ON_LOAN to R.string.HISTORY_OPEN,
            State.VISUALIZE to R.string.HISTORY_VIEW,
            State.LOAN_SHOW_ALL to R.string.HISTORY_SHOW_ALL
        )
    }
}
