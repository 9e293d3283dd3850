package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.velvitro.bibliotheek.R

/** A circle that is filled while selected and a ring otherwise. */
class SelectableCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    init {
        setBackgroundResource(R.drawable.selectable_circle)
    }

    fun markSelected() {
        isSelected = true
    }

    fun markUnselected() {
        isSelected = false
    }

    /** Shows the circle selected. */
    fun enableSelection() = markSelected()

    fun clearSelected() = markUnselected()

    /** Back to the unselected state a new row starts in. */
    fun reset() = markUnselected()
}
