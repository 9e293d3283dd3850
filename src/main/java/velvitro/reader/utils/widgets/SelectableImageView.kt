package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import velvitro.reader.utils.glide.GlideHelper

/** An image for a choice, given either as a drawable resource or as an image URL. */
class SelectableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun setSelectableImageResource(resId: Int) {
        setImageResource(resId)
    }

    fun setSelectableImage(url: String) {
        GlideHelper.getInstance().loadCenterCrop(url, this)
    }
}
