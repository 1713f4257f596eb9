/*
 * Shows the overview page. It sets up the shared next and signup listeners, fills a points coin
 * with a label, and opens a disclaimer dialog on demand. It also plays a pop animation on the coin
 * when the banner scrolls into view. The scroll listener and the parallax sensors are registered
 * in onResume and removed in onPause, so the animation can play again after each resume. An atomic
 * flag stops repeated scroll callbacks from restarting the animation.
 */
package com.belvarex.growth.gxp.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.growth.R
import com.belvarex.growth.common.whenViewBecomesVisible
import com.belvarex.growth.gxp.analytics.GxpAnalyticsTags
import com.belvarex.growth.gxp.ui.views.GxpBannerView
import com.belvarex.growth.gxp.ui.views.HidingFloatingButton
import com.belvarex.growth.gxp.ui.views.parallax.ParallaxThreeLayerView

import java.util.concurrent.atomic.AtomicBoolean

class OverviewFragment : AbstractGxpFragment() {

    /**
     * Reassigned on each resume; onPause removes the instance made by the latest
     * setPointsCoinListener call.
     */
    private lateinit var coinAnimationListener: ViewTreeObserver.OnScrollChangedListener
    /**
     * The first visible-banner callback after a resume sets this to true, and later callbacks see
     * true and skip the animation.
     */
    private val hasPointsCoinAnimated = AtomicBoolean(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.nextCta).setOnClickListener(nextPageClickListener)
        requireView().findViewById<HidingFloatingButton>(R.id.floatingNextCta).setOnClickListener(nextPageClickListener)
        requireView().findViewById<Button>(R.id.signedBottomCta).setOnClickListener(signupClickListener)

        val coin = requireView().findViewById<PointsCoin>(R.id.overviewPointsCoin)
        val totalLabel = getString(R.string.gxp_overview_smartpoints_total)
        // The coin shows a label string from resources, not a computed number.
        coin.updatePoints(totalLabel)

        requireView().findViewById<TextView>(R.id.overviewTextDisclaimerCta).setOnClickListener { showDisclaimerModal() }
    }

    override fun onResume() {
        super.onResume()
        setPointsCoinListener()
        // Sensors are registered only while the fragment is resumed, paired with the unregister
        // call in onPause.
        requireView().findViewById<ParallaxThreeLayerView>(R.id.overviewParallaxImage).registerSensors()
    }

    override fun onPause() {
        requireView().findViewById<ParallaxThreeLayerView>(R.id.overviewParallaxImage).unregisterSensors()
        // Runs before super.onPause. onResume always precedes onPause, so the lateinit listener is
        // set by this point.
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).viewTreeObserver.removeOnScrollChangedListener(coinAnimationListener)
        super.onPause()
    }

    /**
     * Coin animation
     */
    private fun setPointsCoinListener() {
        // Reset so the coin pops again after the fragment returns from a pause.
        hasPointsCoinAnimated.set(false)

        val scrollView = requireView().findViewById<NestedScrollView>(R.id.scroll_view)
        val banner = requireView().findViewById<GxpBannerView>(R.id.overviewBanner)
        coinAnimationListener = scrollView.whenViewBecomesVisible(banner) {
            // getAndSet checks and sets in one atomic step, so only one callback starts the
            // animation per resume.
            if (!hasPointsCoinAnimated.getAndSet(true)) {
                val coin = requireView().findViewById<PointsCoin>(R.id.overviewPointsCoin)
                loadAndStartAnimation(coin, R.anim.gxp_coin_pop)
            }
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName(GxpAnalyticsTags.Page.OVERVIEW.value)
    }

    private fun showDisclaimerModal() {
        val dialog = Dialog(requireActivity(),
                R.style.GxpOverviewModalTheme)
        // The dialog API requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_overview_disclaimer)

        val dialogWindow = dialog.window
        // A transparent window background means only the dialog layout itself is drawn.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Sizes the window to its content in both directions.
        dialogWindow?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<ImageView>(R.id.disclaimerExitButton).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun loadAndStartAnimation(view: View, animationResource: Int) {
        val animation = AnimationUtils.loadAnimation(view.context, animationResource)
        // Makes the view visible before animating, so the animation shows even if the layout
        // starts the coin hidden.
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }

    companion object {
        fun newInstance(): OverviewFragment {
            return OverviewFragment()
        }
    }
}
