/*
 * Cross-fades ViewPager pages in place. Each page's slide is cancelled and its alpha is set from
 * its position.
 */
package com.belvarex.growth.gxpv3.activity.views

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class FadePageTransformer : ViewPager.PageTransformer {

    private val maximum: Float = 1f
    private var minimum: Float = 0f

    override fun transformPage(view: View, position: Float) {
        // Shifting by width times -position undoes the pager's horizontal offset, so pages stack
        // instead of sliding.
        view.translationX = view.width * -position
        view.alpha = getAlpha(position)
    }

    /**
     * Alpha is 1 at position 0 and falls linearly with distance, so -0.25 gives 0.75. It is 0 at
     * one page away or more.
     */
    fun getAlpha(position: Float): Float {
        if (position <= -maximum || position >= maximum) {
            return minimum
        }

        return if (position == minimum) {
            maximum
        } else {
            maximum - abs(position)
        }
    }
}
