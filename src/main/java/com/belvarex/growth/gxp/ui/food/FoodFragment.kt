/*
 * Shows the food page. onCreateView inflates fragment_food, then onViewCreated attaches
 * nextPageClickListener to both the inline and floating next buttons and signupClickListener to
 * the bottom button, and sets a custom typeface span on the banner body. trackPageName reports the
 * value of the FOOD page tag.
 */
package com.belvarex.growth.gxp.ui.food

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.util.FontUtil
import com.belvarex.growth.R
import com.belvarex.growth.gxp.analytics.GxpAnalyticsTags
import com.belvarex.growth.gxp.ui.AbstractGxpFragment
import com.belvarex.growth.gxp.ui.views.GxpBannerView
import com.belvarex.growth.gxp.ui.views.HidingFloatingButton

class FoodFragment : AbstractGxpFragment() {

    companion object {
        fun newInstance(): FoodFragment {
            return FoodFragment()
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself, so attaching it here too would give it a parent twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_food, container, false)

    /**
     * This runs after the view returned by onCreateView has been stored, so this.view is non-null
     * here, which the !! calls rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listen for clicks on the primary CTA
        this.view!!.findViewById<Button>(R.id.nextCta).setOnClickListener(nextPageClickListener)

        // Listen for clicks on the floating primary CTA
        this.view!!.findViewById<HidingFloatingButton>(R.id.floatingNextCta).setOnClickListener(nextPageClickListener)

        // Listen for clicks on the bottom CTA
        this.view!!.findViewById<Button>(R.id.signedBottomCta).setOnClickListener(signupClickListener)

        // Apply a custom typeface to the banner body
        this.view!!.findViewById<GxpBannerView>(R.id.foodBanner)
            .setSpannableBody(CustomTypefaceSpan(FontUtil.getTypeface(view.context, 1)))
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName(GxpAnalyticsTags.Page.FOOD.value)
    }
}
