/*
 * Runs a paged guest flow: a main ViewPager of injected fragments, a toolbar ViewPager that
 * follows it, a progress indicator and toolbar buttons for sign-up and back. onCreate sets the
 * layout, injects dependencies and then sets up the toolbar, status-bar insets and pager, in that
 * order. Setup has to come after injection because it reads the lateinit adapters and protocols.
 * Pages move through nextPage and previousPage, and backing out of the first page closes the
 * activity with a reverse slide.
 */
package com.belvarex.growth.gxp

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.login.ui.SignUpUtil
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.growth.R
import com.belvarex.growth.common.trackGxpAction
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.gxp.analytics.GxpAnalyticsTags
import com.belvarex.growth.gxp.di.GxpModule
import com.belvarex.growth.gxp.ui.GxpFragmentPagerAdapter
import com.belvarex.growth.gxp.ui.views.toolbar.GxpProgressView
import com.belvarex.growth.gxp.ui.views.toolbar.GxpToolbarView
import com.belvarex.growth.gxp.ui.views.toolbar.ToolbarPagerAdapter
import javax.inject.Inject

class GxpActivity : BaseActivity(), GxpNavigator {

    // auth
    @Inject protected lateinit var featureManager: FeatureManager
    //protocols
    @Inject protected lateinit var protocols: GxpProtocols
    // adapters
    @Inject protected lateinit var fragmentAdapter: GxpFragmentPagerAdapter
    @Inject protected lateinit var toolbarAdapter: ToolbarPagerAdapter
    // views
    private val gxpViewpager get() = findViewById<ViewPager>(R.id.gxpViewpager)
    private val gxpToolbar get() = findViewById<Toolbar>(R.id.gxpToolbar)
    private val gxpToolbarViewpager get() = findViewById<ViewPager>(R.id.gxpToolbarViewpager)
    private val gxpToolbarView get() = findViewById<GxpToolbarView>(R.id.gxpToolbarView)
    private val gxpProgressView get() = findViewById<GxpProgressView>(R.id.gxpProgressView)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity enters sliding in from the right, and finish plays the mirror animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gxp)
        // Injection fills the lateinit fields, so it must run before the setup calls below read
        // protocols and the adapters.
        GrowthSingleton.getComponent(this)
                .plusGxpComponent(GxpModule(this))
                .inject(this)

        setupToolbar()
        setStatusBarBackgroundHeight()
        setupViewPager()
    }

    override fun onBackPressed() {
        // super is not called, so Back steps back one page and closes the activity only from page
        // 0.
        previousPage()
    }

    override fun trackPageName(analytics: AbstractAnalytics) { }

    override fun nextPage() {
        // Past the last page the index does not grow, because ViewPager clamps currentItem to its
        // page count.
        gxpViewpager.currentItem++
    }

    override fun toSignup() = SignUpUtil(getAppComponent().analytics()).signUp(this)

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    // Platform

    private fun setupToolbar() {
        setSupportActionBar(gxpToolbar)

        gxpToolbarViewpager.adapter = toolbarAdapter

        gxpToolbar.setPadding(0, 0, 0, 0)
        gxpToolbar.setContentInsetsAbsolute(0, 0)

        gxpToolbarView.setSignUpButtonBehavior {
            analytics.trackGxpAction(GxpAnalyticsTags.Action.SIGNUP_TOOLBAR)
            toSignup()
        }

        gxpToolbarView.setUpButtonBehavior {
            analytics.trackGxpAction(GxpAnalyticsTags.Action.BACK)
            previousPage()
        }

        // Indicator 4 is the fifth page, which GxpProtocols adds only when the rewards feature is
        // enabled.
        if (protocols.isRewardsEnabled()) gxpProgressView.showIndicator(4) else gxpProgressView.hideIndicator(4)
    }

    private fun setStatusBarBackgroundHeight() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decor = window.decorView
        decor.setOnApplyWindowInsetsListener { _, insets ->
            gxpToolbarView.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            // The insets are handed on to the decor view's default handling after the padding is
            // applied.
            decor.onApplyWindowInsets(insets)
        }
    }

    private fun setupViewPager() {
        gxpViewpager.adapter = fragmentAdapter
        gxpViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            private var scrollState = 0

            // State 0 is idle, so once scrolling stops the toolbar pager jumps to the main pager's
            // page without animation, settling any drift left by mirrored scrolling.
            override fun onPageScrollStateChanged(state: Int) { scrollState = state; if (scrollState == 0) gxpToolbarViewpager.setCurrentItem(gxpViewpager.currentItem, false) }

            override fun onPageSelected(position: Int) {
                val fragment  = fragmentAdapter.getItem(position)
                fragment.scrollToTop()
                fragment.showFloatingButton()
                gxpProgressView.updateIndicators(position)
                // The color array is indexed by page position, so it needs an entry for every
                // page.
                gxpToolbarView.updateButtonColors(gxpViewpager.resources.getIntArray(R.array.gxp_toolbar_button_color)[position])
            }

            // While dragging or settling, the toolbar pager copies the main pager's horizontal
            // scroll offset and keeps its own vertical offset.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { if (scrollState != 0) gxpToolbarViewpager.scrollTo(gxpViewpager.scrollX, gxpToolbarViewpager.scrollY) }

        })
    }

    private fun previousPage() {
        when (gxpViewpager.currentItem) {
            // On the first page the activity finishes, and the overridden finish plays the exit
            // slide.
            0 -> supportFinishAfterTransition()
            else -> gxpViewpager.currentItem--
        }
    }
}
