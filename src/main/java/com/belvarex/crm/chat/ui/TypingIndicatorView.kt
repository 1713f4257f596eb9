/*
 * Draws three dots in a horizontal row and animates their colors in a wave to show that someone is
 * typing. Three colors (beginning, middle and end) come from XML attributes or default color
 * resources. They must be loaded before the dots are built, because each dot starts in the end
 * color. Each dot gets its own endless two-second color animator. The three run together in one
 * AnimatorSet, which is created and started when the view is attached and cancelled when it is
 * detached.
 */
package com.belvarex.crm.chat.ui

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.belvarex.crm.R
import com.belvarex.foundation.ui.util.UIUtil

import kotlin.math.abs

class TypingIndicatorView (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Holds the beginning, middle and end colors at indices 0, 1 and 2; getColorList picks from
     * these.
     */
    private val colors:IntArray = intArrayOf(0, 0, 0)
    private var dots: ArrayList<ImageView>? = null
    private var animatorSet: AnimatorSet? = null

    init {
        setupColors(context, attrs)
        init()
    }

    private fun setupColors(context: Context, attrs: AttributeSet?) {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TypingIndicatorView, 0, 0)
        try {
            var averageColor = ContextCompat.getColor(context, R.color.ww560)
            colors[0] = attributes.getColor(R.styleable.TypingIndicatorView_beginningColor, averageColor)

            averageColor = ContextCompat.getColor(context, R.color.ww540)
            colors[1] = attributes.getColor(R.styleable.TypingIndicatorView_middleColor, averageColor)

            averageColor = ContextCompat.getColor(context, R.color.ww530)
            colors[2] = attributes.getColor(R.styleable.TypingIndicatorView_endColor, averageColor)
        } finally {
            attributes.recycle()
        }
    }

    private fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        initializeDots()
    }

    private fun initializeDots() {
        // Clearing the children first keeps a repeated call from adding a second set of dots.
        removeAllViews()
        dots = ArrayList<ImageView>(3)

        val dotLayoutParams =
            LinearLayout.LayoutParams(
                UIUtil.convertDPToPixels(context,DOT_SIZE).toInt(),
                UIUtil.convertDPToPixels(context,DOT_SIZE).toInt())

        val spacerLayoutParams =
            LinearLayout.LayoutParams(
                UIUtil.convertDPToPixels(context,SPACE_BETWEEN_DOTS).toInt(),
                UIUtil.convertDPToPixels(context,SPACE_BETWEEN_DOTS).toInt())


        // Children alternate dot, spacer, dot, spacer, dot, so the view has five children. The
        // dots list holds only the three dots, so dotPosition can index it directly.
        for (i in 0..2) {
            val dot = createDotView()
            addView(dot, dotLayoutParams)
            dots?.add(dot)
            if (i < 2) {
                val spacer = View(context)
                addView(spacer,spacerLayoutParams)
            }
        }

    }

    private fun createDotView(): ImageView {
        val iv = ImageView(context)
        iv.setImageResource(R.drawable.loading_dot)
        iv.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setDotColor(iv, colors[2])
        return iv
    }

    private fun setDotColor(dot: ImageView, color: Int) {
        // This only works when loading_dot inflates to a GradientDrawable; any other drawable
        // makes this cast throw.
        val cd = (dot.drawable as GradientDrawable)
        cd.setColor(color)
    }

    private fun createAnimation() {
        // The set is built on the first attach only and is restarted on each later attach.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            animatorSet?.playTogether(getValueAnimator(0), getValueAnimator(1), getValueAnimator(2))
        }
        animatorSet?.start()
    }

    private fun getValueAnimator(dotPosition: Int): ValueAnimator {
        val colorSteps = getColorList(dotPosition)
        val colorAnimation =
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                colorSteps[0],
                colorSteps[1],
                colorSteps[2],
                colorSteps[3],
                colorSteps[4],
                colorSteps[5]
            )

        // Six evenly spaced values over 2000 ms give five steps of 400 ms each.
        colorAnimation.setDuration(2000)
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE)
        colorAnimation.addUpdateListener { animator -> setDotColor(dots!![dotPosition], animator.animatedValue as Int) }

        return colorAnimation
    }

    private fun getColorList(dotPosition: Int): List<Int> {
        val colors = ArrayList<Int>(6)
        // indices 0 to 4 are the colors
        for (i in 0..4) {
            // For dot 0 the distances are 1, 0, 1, 2, 3, giving middle, beginning, middle, end,
            // end. Dot 1 gets end, middle, beginning, middle, end, and dot 2 gets end, end,
            // middle, beginning, middle. So the beginning color moves one dot to the right at each
            // step.
            val c = abs(dotPosition + 1 - i)
            colors.add(if (c < 2) this@TypingIndicatorView.colors[c] else this@TypingIndicatorView.colors[2])
        }
        // index 5 is the resting color
        colors.add(if (dotPosition == 0) this@TypingIndicatorView.colors[1] else this@TypingIndicatorView.colors[2])

        return colors
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        createAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the endless animators while the view is detached; the set is kept for
        // the next attach.
        animatorSet?.let {
            it.cancel()
        }
    }

    companion object {
        private const val DOT_SIZE:Int = 7
        private const val SPACE_BETWEEN_DOTS:Int = 7
    }
}
