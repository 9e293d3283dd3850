/*
 * Draws a pie-slice progress indicator. setProgress clamps the value and asks for a redraw, and
 * onDraw sweeps a filled wedge across the view's full bounds in the app color.
 */
package velvitro.reader.utils.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.velvitro.bibliotheek.R

/** A circle that fills clockwise from the top as its progress goes from 0 to 100. */
class CircleFillProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.app_color) }
    private val bounds = RectF()
    private var progress = 0

    fun setProgress(value: Int) {
        // Out-of-range input is clamped, so 140 becomes 100 and -5 becomes 0.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // Each percent is 3.6 degrees, so 25 sweeps 90 degrees from the top (-90) to the right.
        // Passing true for useCenter fills a wedge instead of drawing an arc.
        canvas.drawArc(bounds, -90f, progress * 3.6f, true, paint)
    }
}
