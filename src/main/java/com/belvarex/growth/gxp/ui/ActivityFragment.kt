/*
 * Shows the activity page of the guest experience flow. It connects the inline and floating next
 * buttons and the bottom signup button to the shared listeners from the base class, and reports
 * its page name to analytics.
 */
package com.belvarex.growth.gxp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.growth.R
import com.belvarex.growth.gxp.analytics.GxpAnalyticsTags
import com.belvarex.growth.gxp.ui.views.HidingFloatingButton

class ActivityFragment : AbstractGxpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_activity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call must run first, because it may hide the floating button; the listener
        // below is still set on that button.
        super.onViewCreated(view, savedInstanceState)

        // These lookups are not null-checked, so fragment_activity must contain all three ids, or
        // setOnClickListener throws on null.
        requireView().findViewById<Button>(R.id.nextCta).setOnClickListener(nextPageClickListener)
        requireView().findViewById<HidingFloatingButton>(R.id.floatingNextCta).setOnClickListener(nextPageClickListener)
        requireView().findViewById<Button>(R.id.signedBottomCta).setOnClickListener(signupClickListener)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName(GxpAnalyticsTags.Page.ACTIVITY.value)
    }

    companion object {
        fun newInstance(): ActivityFragment {
            return ActivityFragment()
        }
    }
}
