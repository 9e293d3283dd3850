package velvitro.reader.utils.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that loads in pages: scrolled to its last item while that item ends a full page, it asks
 * an adapter that is an [ItemMovedListener] for the next page, once for each page.
 */
class PaginationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface ItemMovedListener {
        /** The list has moved past its loaded items: those from [to] (the count loaded) up to [from] are wanted. */
        fun onItemMoved(from: Int, to: Int)
    }

    /** The pages loaded when the next one was last asked for; a list reloaded from its start sets [INITIAL_PAGE]. */
    var physicalPageNumber = INITIAL_PAGE

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = requestNextPage()
        })
    }

    private fun requestNextPage() {
        val loaded = adapter?.itemCount ?: return
        val lastVisible = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (loaded == 0 || loaded % PAGE_SIZE != 0 || lastVisible < loaded - 1 || loaded / PAGE_SIZE <= physicalPageNumber) return
        physicalPageNumber = loaded / PAGE_SIZE
        (adapter as? ItemMovedListener)?.onItemMoved(loaded + PAGE_SIZE, loaded)
    }

    companion object {
        const val PAGE_SIZE = 20
        const val INITIAL_PAGE = 0
    }
}
