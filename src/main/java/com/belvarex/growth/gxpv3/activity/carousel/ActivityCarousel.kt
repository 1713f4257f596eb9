/*
 * Custom layout that builds a three-tab carousel. A ViewPager shows one ActivityTabFragment per
 * page, fades between pages and is linked to a TabLayout whose tabs get icons. The empty styleable
 * array means no custom attributes are read.
 */
package com.belvarex.growth.gxpv3.activity.carousel

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belvarex.growth.R
import com.belvarex.growth.gxp.ui.views.StyleableConstraintLayout
import com.belvarex.growth.gxpv3.activity.views.FadePageTransformer

class ActivityCarousel @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    override val styleable: IntArray get() = intArrayOf()

    override val layout: Int? get() = R.layout.view_gxp_activity_carousel

    override fun TypedArray.setupViews() {
        val pager = findViewById<ViewPager>(R.id.activityViewPager)
        // The pager's context is cast to FragmentActivity, so this view must be inflated inside
        // one, or the cast throws ClassCastException.
        val supportFragmentManager = (pager.context as FragmentActivity).supportFragmentManager
        pager.adapter = ActivityPagerAdapter(supportFragmentManager)
        pager.setPageTransformer(true, FadePageTransformer()) // Fade between pages
        // With three pages, a limit of 3 keeps every page alive, so swiping back and forth never
        // rebuilds a fragment.
        pager.offscreenPageLimit = 3

        val tabs = findViewById<TabLayout>(R.id.activityTabs)
        // setupWithViewPager rebuilds the tabs from the adapter, so icons are set after it;
        // getTabAt returns null past the count, which the safe calls skip.
        tabs.setupWithViewPager(pager)

        tabs.getTabAt(0)?.setIcon(R.drawable.ic_shoe)?.setCustomView(R.layout.tab_icon_activity)
        tabs.getTabAt(1)?.setIcon(R.drawable.ic_watch)?.setCustomView(R.layout.tab_icon_activity)
        tabs.getTabAt(2)?.setIcon(R.drawable.ic_bulb)?.setCustomView(R.layout.tab_icon_activity)
    }
}
