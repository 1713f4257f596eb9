/*
 * Shows the rewards screen. It inflates the layout, wires two finish buttons and a return button
 * to click listeners inherited from the base fragment, and styles the banner body with a typeface
 * span. It then fills a carousel from two parallel string-array resources, pairing them through
 * RewardsModel.fromStringArrays and showing them with RewardsCarouselAdapter. trackPageName
 * reports the rewards page to analytics.
 */
package com.belvarex.growth.gxp.ui.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.ui.view.EmptyRecyclerView
import com.belvarex.foundation.util.FontUtil
import com.belvarex.growth.R
import com.belvarex.growth.gxp.analytics.GxpAnalyticsTags
import com.belvarex.growth.gxp.ui.AbstractGxpFragment
import com.belvarex.growth.gxp.ui.rewards.carousel.RewardsCarouselAdapter
import com.belvarex.growth.gxp.ui.rewards.model.RewardsModel
import com.belvarex.growth.gxp.ui.views.GxpBannerView
import com.belvarex.growth.gxp.ui.views.HidingFloatingButton

class RewardsFragment : AbstractGxpFragment() {

    companion object {
        fun newInstance(): RewardsFragment = RewardsFragment()
    }

    /**
     * Inflates without attaching to the container, since the fragment system adds the returned
     * view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_rewards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inline finish button and the floating one share the same signup listener, so either
        // one triggers the same action.
        requireView().findViewById<Button>(R.id.finishCta).setOnClickListener(signupClickListener)
        requireView().findViewById<HidingFloatingButton>(R.id.floatingFinishCta)
            .setOnClickListener(signupClickListener)
        requireView().findViewById<Button>(R.id.returnCta).setOnClickListener(returnClickListener)
        requireView().findViewById<GxpBannerView>(R.id.rewardsBanner)
            .setSpannableBody(CustomTypefaceSpan(FontUtil.getTypeface(view.context, 1)))
        //set up carousel content
        initRewardsAdapter()
    }

    /**
     * Does nothing when the fragment has no context. Titles and image URLs are paired by index, so
     * entries past the end of the shorter array are dropped.
     */
    private fun initRewardsAdapter() {
        context?.let { context ->
            val titles = context.resources.getStringArray(R.array.gxp_rewards_carousel_titles)
            val imgUrls = context.resources.getStringArray(R.array.gxp_rewards_carousel_images_url)
            requireView().findViewById<EmptyRecyclerView>(R.id.rewardsCarousel).apply {
                adapter = RewardsCarouselAdapter(context, RewardsModel.fromStringArrays(titles, imgUrls))
            }
        }

    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName(GxpAnalyticsTags.Page.REWARDS.value)
    }
}
