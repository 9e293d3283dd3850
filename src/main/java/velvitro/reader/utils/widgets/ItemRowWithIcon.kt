package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A tappable row of a settings list: its title, with the icon the layout gives it. */
class ItemRowWithIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
