package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's text button. */
open class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** What a row's action button offers for its record. */
    enum class State { LOAN_NOT_STYLE, HOLD, ALREADY_HOLD, ON_LOAN, VISUALIZE, LOAN_SHOW_ALL }
}
