package dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** The rows of an options dialog: each label with the icon at the same index before it. */
class ListDialogAdapter(
    context: Context?,
    labels: List<String>,
    private val icons: List<Int>
) : ArrayAdapter<String>(context!!, android.R.layout.select_dialog_item, android.R.id.text1, labels) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        val label = row.findViewById<TextView>(android.R.id.text1)
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[position], 0, 0, 0)
        label.compoundDrawablePadding = (16 * context.resources.displayMetrics.density).toInt()
        return row
    }
}
