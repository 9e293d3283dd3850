/*
 * Shows four dots that slide back and forth across the view's width, one after another. The layout
 * is inflated in init, and a global layout listener waits for the first pass that gives the root a
 * measured width. That width is stored once and then used to start one endless back-and-forth
 * animation per dot. Each dot starts 150 ms after the one before it.
 */
package velvitro.reader_kotlin.ui.virtualcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.databinding.LinealDotAnimationViewBinding

class LinealDotAnimation(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Zero means the track width is not known yet. The first positive width is stored here, and
     * the check in onFirstLayout keeps the animations from starting again.
     */
    private var trackWidth = 0

    init {
        setupBinding(context)
    }

    /**
     * Assigned by setupBinding, which runs from init. It has no initializer, so this later
     * declaration does not reset it.
     */
    private lateinit var binding: LinealDotAnimationViewBinding

    private fun setupBinding(context: Context) {
        binding = LinealDotAnimationViewBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding.root) {
            // The listener stays registered and fires on every layout. Only the first one with a
            // positive width has any effect.
            viewTreeObserver.addOnGlobalLayoutListener { onFirstLayout(this) }
        }
    }

    // Starts the dots only once, as soon as the layout has a width to move across.
    private fun onFirstLayout(view: View) {
        if (trackWidth == 0 && view.measuredWidth > 0) {
            trackWidth = view.measuredWidth
            startAnimations()
        }
    }

    private fun startDotAnimation(view: View, startOffset: Long) {
        // Travel distance is the track width minus the dot's own width. For example, a 300 px
        // track and a 20 px dot give a 280 px move, so the dot's right edge stops at the track's
        // end.
        val width = trackWidth - view.width
        val animation = TranslateAnimation(
            0f, width.toFloat(),
            0f, 0f
        ).apply {
            duration = 1500L
            repeatCount = Animation.INFINITE
            // REVERSE with INFINITE makes each dot go out and come back, taking 1500 ms for each
            // direction.
            repeatMode = Animation.REVERSE
            setStartOffset(startOffset)
            setAnimationListener(DotAnimationListener())
        }
        view.setAnimation(animation)
        animation.start()
    }

    /**
     * Offsets are 0, 150, 300 and 450 ms, so the dots move in sequence.
     */
    fun startAnimations() {
        startDotAnimation(binding.imageOne, 0)
        startDotAnimation(binding.imageTwo, 150L)
        startDotAnimation(binding.imageThree, 2 * 150L)
        startDotAnimation(binding.imageFour, 3 * 150L)
    }

    private class DotAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {}

        override fun onAnimationRepeat(animation: Animation?) {}
    }

}
