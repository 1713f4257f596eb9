/*
 * Picks scrolling or fixed tabs once a ViewPager has populated the tabs, by comparing the tab
 * strip's natural width with this view's measured width.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class AdaptiveTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)

        val tabContainer = getChildAt(0) ?: return

        // Zero specs are UNSPECIFIED, so the strip reports the width its tabs want unconstrained.
        tabContainer.measure(0, 0)

        if (tabContainer.measuredWidth > measuredWidth) {
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_CENTER
        } else {
            tabMode = TabLayout.MODE_FIXED
            tabGravity = TabLayout.GRAVITY_FILL
        }
    }
}
