/*
 * ViewPager whose smooth page scrolls all take one fixed duration with a fast-out-slow-in curve.
 * The duration comes from the scroll_duration attribute and defaults to 100 ms. The constructor
 * swaps in its own Scroller by reflection, and that scroller discards the duration ViewPager
 * computes. Any RecyclerView child is also treated as scrollable.
 */
package com.belvarex.growth.gxp.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.widget.Scroller

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.belvarex.growth.R

class CustomScrollViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        context.obtainStyledAttributes(attrs, R.styleable.CustomScrollViewPager).apply {
            val scrollDuration = getInt(R.styleable.CustomScrollViewPager_scroll_duration, 100)
            val scroller = CustomDurationScroller(context, scrollDuration, FastOutSlowInInterpolator())
            // Replace ViewPager's private scroller so page changes use the configured duration
            ViewPager::class.java.getDeclaredField("mScroller").apply {
                // The field is private, so access must be enabled before the set. This relies on
                // ViewPager having a field named mScroller.
                isAccessible = true
                set(this@CustomScrollViewPager, scroller)
            }
        }.recycle()
    }

    private class CustomDurationScroller(context: Context, private val customDuration: Int, interpolator: Interpolator) : Scroller(context, interpolator) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, customDuration)
        }
    }

    // RecyclerViews are always treated as scrollable
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Returning true tells ViewPager that a child can take the horizontal drag, so a swipe
        // starting over a RecyclerView is not turned into a page change.
        return when (v) {
            is RecyclerView -> true
            else -> super.canScroll(v, checkV, dx, x, y)
        }
    }
}
