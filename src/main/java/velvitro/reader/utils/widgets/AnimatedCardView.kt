package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A card that fades in over the screen when its animation starts and leaves when it stops. */
class AnimatedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun startAnimation() {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).start()
    }

    fun stopAnimation() {
        animate().cancel()
        visibility = View.GONE
    }
}
