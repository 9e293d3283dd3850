package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.velvitro.bibliotheek.R

/** The app's text button. A record's main button shows the action of its [typeButton]. */
open class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** What a record's main button does, each with its label. */
    enum class ButtonType(private val value: Int, val label: Int) {
        LOAN(0, R.string.RECORD_BUTTON_LOAN),
        HOLD(1, R.string.RECORD_BUTTON_HOLD),
        ON_LOAN(2, R.string.RECORD_BUTTON_ON_LOAN),
        ALREADY_HOLD(3, R.string.RECORD_BUTTON_ALREADY_HOLD),
        VISUALIZE(4, R.string.RECORD_BUTTON_VISUALIZE),
        DOWNLOAD_EPUB(5, R.string.RECORD_BUTTON_DOWNLOAD_EPUB),
        DOWNLOAD_PDF(6, R.string.RECORD_BUTTON_DOWNLOAD_PDF),
        DOWNLOAD(7, R.string.RECORD_BUTTON_DOWNLOAD);

        fun getValue(): Int = value
    }

    /** The [ButtonType] value; setting it shows that type's label. */
    var typeButton: Int = -1
        set(value) {
            field = value
            ButtonType.values().firstOrNull { it.getValue() == value }?.let { setText(it.label) }
        }

    /** What a row's action button offers for its record. */
    enum class State { LOAN_NOT_STYLE, HOLD, ALREADY_HOLD, ON_LOAN, VISUALIZE, LOAN_SHOW_ALL }
}
