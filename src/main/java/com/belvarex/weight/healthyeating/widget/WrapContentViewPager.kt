/*
 * Measures every child page at the pager's width with unlimited height, then fixes the pager to
 * the tallest child's height so it wraps its content.
 */
package com.belvarex.weight.healthyeating.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Like ViewPager, but sizes to children
 */
class WrapContentViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height. With no children,
            // maxHeight stays 0 and the pager is given zero height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > maxHeight) maxHeight = h
        }

        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY))
    }
}
