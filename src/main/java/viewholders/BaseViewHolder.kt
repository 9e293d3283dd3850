package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [adapters.BaseRecyclerAdapter], with the selection indicator the adapter drives. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindSelectionState(selectionLevel: Int)

    abstract fun isItemSelected(): Boolean

    abstract fun clearSelection()

    abstract fun showSelectionIndicator()

    /** The row goes back to the pool for reuse. */
    abstract fun onViewRecycled()

    /** The row has left the window. */
    abstract fun onViewDetached()
}
