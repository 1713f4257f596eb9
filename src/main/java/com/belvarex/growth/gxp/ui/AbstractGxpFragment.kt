/*
 * Base class for the guest experience pages. On attach it takes the hosting context as the
 * navigator. It offers shared click listeners that log an action and then move to the next page,
 * open signup or close the activity. It hides the floating call-to-action buttons on tablets or
 * when accessibility is on. onAttach must run before any listener fires, since the listeners use
 * navigator. Subclasses attach these listeners to their own buttons after calling
 * super.onViewCreated.
 */
package com.belvarex.growth.gxp.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView

import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.growth.R
import com.belvarex.growth.common.trackGxpAction
import com.belvarex.systemsettings.isAccessibilityEnabled
import com.belvarex.growth.gxp.GxpNavigator
import com.belvarex.growth.gxp.analytics.GxpAnalyticsTags
import com.belvarex.growth.gxp.ui.views.HidingFloatingButton

abstract class AbstractGxpFragment : BaseFragment() {

    /**
     * Set in onAttach; reading it earlier throws, because it is lateinit.
     */
    protected lateinit var navigator: GxpNavigator

    protected val nextPageClickListener = View.OnClickListener {
        abstractAnalytics.trackGxpAction(GxpAnalyticsTags.Action.NEXT)
        navigator.nextPage()
    }

    protected val signupClickListener = View.OnClickListener {
        abstractAnalytics.trackGxpAction(GxpAnalyticsTags.Action.SIGNUP_BOTTOM)
        navigator.toSignup()
    }

    protected val returnClickListener = View.OnClickListener {
        abstractAnalytics.trackGxpAction(GxpAnalyticsTags.Action.RETURN_HOME)
        // activity is null once the fragment is detached, so a click then only logs the action.
        activity?.finish()
    }

    private val priceTextClickListener = View.OnClickListener {
        val baseActivity = activity as BaseActivity
        baseActivity.openCustomTab(Uri.parse("https://shop.example/checkout/plan?channelId=1&sponsorId=1&promotionId=1"))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement GxpNavigator; otherwise this cast throws
        // ClassCastException on attach.
        navigator = context as GxpNavigator
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // floating buttons are hidden on tablets or when TalkBack is on
        if (resources.getBoolean(R.bool.isTablet) || view.context.isAccessibilityEnabled()) {
            disableFloatingButton()
        }
    }

    /**
     * The nullable lookup makes this do nothing when the layout has no view with id scroll_view.
     */
    internal fun scrollToTop() {
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)?.scrollTo(0, 0)
    }

    internal fun showFloatingButton() {
        requireView().findViewById<HidingFloatingButton>(R.id.floatingNextCta)?.showAndAnimate()
        requireView().findViewById<HidingFloatingButton>(R.id.floatingFinishCta)?.showAndAnimate()
    }

    /**
     * Returns the same view so calls can be chained.
     */
    internal fun View.showEnableAndSetOnClickListener(listener: View.OnClickListener): View = apply {
        isEnabled = true
        visibility = View.VISIBLE
        setOnClickListener(listener)
    }

    internal fun View.goneAndDisable(): View = apply {
        isEnabled = false
        visibility = View.GONE
    }

    /**
     * Either id may be absent from a layout; each lookup that returns null is skipped.
     */
    private fun disableFloatingButton() {
        requireView().findViewById<HidingFloatingButton>(R.id.floatingNextCta)?.goneAndDisable()
        requireView().findViewById<HidingFloatingButton>(R.id.floatingFinishCta)?.goneAndDisable()
    }
}
