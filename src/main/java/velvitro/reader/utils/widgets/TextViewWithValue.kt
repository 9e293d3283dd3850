package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A label followed by a count in brackets, e.g. "Reviews (3)"; the label is the layout's text. */
class TextViewWithValue @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val label: CharSequence = text

    fun setValue(value: Int?) {
        text = if (value == null) label else "$label ($value)"
    }
}
