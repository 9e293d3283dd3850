package adapters

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

/** A spinner's texts and the position of the one selected. */
class SpinnerSelectionAdapter(context: Context, @LayoutRes resource: Int, items: Array<String>) :
    ArrayAdapter<String>(context, resource, items) {

    var selectedPosition: Int = 0
}
