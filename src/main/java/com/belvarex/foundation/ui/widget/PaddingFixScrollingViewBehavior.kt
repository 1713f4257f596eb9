package com.belvarex.foundation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * An [AppBarLayout.ScrollingViewBehavior] that measures the scrolling view inside the
 * coordinator's vertical padding, so its end is not laid out past the visible bounds.
 */
class PaddingFixScrollingViewBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        val padding = parent.paddingTop + parent.paddingBottom
        var size = View.MeasureSpec.getSize(parentHeightMeasureSpec)
        var mode = View.MeasureSpec.getMode(parentHeightMeasureSpec)
        if (size == 0) {
            // The super class falls back to the parent's height in this case.
            size = parent.height
            mode = View.MeasureSpec.AT_MOST
        }
        val heightSpec =
            if (padding > 0 && size > padding) View.MeasureSpec.makeMeasureSpec(size - padding, mode)
            else parentHeightMeasureSpec
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, heightSpec, heightUsed)
    }
}
