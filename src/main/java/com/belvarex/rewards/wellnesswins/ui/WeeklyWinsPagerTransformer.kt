/*
 * Maps each page's scroll offset to translationX and alpha. Pages at least a full width away are
 * hidden, the centred page is opaque, and pages in between fade in proportion to their distance.
 */
package com.belvarex.rewards.wellnesswins.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * A [ViewPager.PageTransformer] that does a subtle sliding and fading
 * animation between pages.
 **/

class WeeklyWinsPagerTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        when {
            // At |position| ≥ 1 the page is entirely off-screen, so it is made fully transparent.
            position <= -1.0f || position >= 1.0f -> setViewPropertiesWhenStationaryAndGone(
                view,
                position
            )
            position == 0.0f -> setViewPropertiesWhenStationaryAndVisible(view, position)
            else -> setViewPropertiesWhenInTransitionAndVisible(view, position)
        }
    }

    private fun setViewPropertiesWhenStationaryAndGone(view: View, position: Float) {
        with(view) {
            translationX = view.width * position
            alpha = 0.0f
        }
    }

    private fun setViewPropertiesWhenStationaryAndVisible(view: View, position: Float) {
        with(view) {
            translationX = view.width * position
            alpha = 1.0f
        }
    }

    private fun setViewPropertiesWhenInTransitionAndVisible(view: View, position: Float) {
        with(view) {
            // Negating position cancels the pager's own scroll, so the page holds still while it
            // fades. For example, with a width of 1000 and position 0.25, translationX is -250 and
            // alpha is 0.75.
            translationX = view.width * -position
            alpha = 1.0f - abs(position)
        }
    }
}
