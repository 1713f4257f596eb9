/*
 * A toolbar step indicator image that fades its color filter between an inactive and an active
 * color when its selection state changes. Colors and fade time are read once from styled
 * attributes at construction, and two reusable animators are built there, one per direction.
 * setSelected picks the animator for the new state, and animateColorChange rebinds its listener
 * and starts it.
 */
package com.belvarex.growth.gxp.ui.views.toolbar

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.belvarex.growth.R

class GxpIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Fade length in milliseconds, which is 250 when the fade_duration attribute is absent.
     */
    private var fadeDuration: Int
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    /**
     * True until the first setSelected call, so that first call animates to the requested color
     * even when the selection state does not change.
     */
    private var initialColorAnimate = true
    private lateinit var activeAnimator: ValueAnimator
    private lateinit var inactiveAnimator: ValueAnimator

    override fun setSelected(selected: Boolean) {
        // Only a real change of state animates, so repeated calls with the same value leave the
        // current color alone.
        if (selected != isSelected) {
            super.setSelected(selected)

            animateColorChange(if (selected) activeAnimator else inactiveAnimator)
        }
        if (initialColorAnimate) { // Force a color update on visual setting change
            animateColorChange(if (selected) activeAnimator else inactiveAnimator)
            initialColorAnimate = false
        }
    }

    private fun animateColorChange(animator: ValueAnimator) {
        // Each call replaces the update listener on the reused animator; the listener sets the
        // color filter.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { animation -> setColorFilter(animation.animatedValue as Int) }
        animator.duration = fadeDuration.toLong()
        animator.start()
    }

    init {
        setImageResource(R.drawable.gxp_toolbar_indicator)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GxpIndicatorView, defStyleAttr, 0)

        // Both color attributes must reference color resources, because the value read here is a
        // resource id that is then resolved to an ARGB int.
        activeColor = ContextCompat.getColor(context, typedArray.getResourceId(R.styleable.GxpIndicatorView_color_active, 0))
        inactiveColor = ContextCompat.getColor(context, typedArray.getResourceId(R.styleable.GxpIndicatorView_color_inactive, 0))
        fadeDuration = typedArray.getInt(R.styleable.GxpIndicatorView_fade_duration, 250)
        // Each animator always starts from its fixed start color, so reversing partway through a
        // fade jumps to that start color before fading.
        activeAnimator = ValueAnimator.ofArgb(inactiveColor, activeColor)
        inactiveAnimator = ValueAnimator.ofArgb(activeColor, inactiveColor)
        //Must be followed by a recycle
        typedArray.recycle()
    }
}
