/*
 * Shows the details of one redeemed physical reward: a toolbar titled with the reward's name, an
 * image pager, a header, and a section with the redemption date. newInstance stores the reward in
 * the fragment arguments, and the fragment reads it back lazily the first time it is used.
 * onViewCreated then fills each view in turn, looking each one up in the inflated layout.
 */
package com.belvarex.rewards.redeemeddetail.ui.physical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.rewards.R
import com.belvarex.rewards.common.ui.RedeemedDetailFragment
import com.belvarex.rewards.common.ui.view.RewardDetailHeaderView
import com.belvarex.rewards.common.ui.view.RewardDetailImagePager
import com.belvarex.rewards.common.ui.view.RewardDetailSectionView

import net.danlew.android.joda.DateUtils

class RedeemedPhysicalDetailFragment: BaseFragment(),
                                       RedeemedDetailFragment {

    companion object {

        fun newInstance(redeemedPhysicalDetailArg: RedeemedPhysicalDetailArg): RedeemedPhysicalDetailFragment {
            return RedeemedPhysicalDetailFragment().also {
                it.arguments = Bundle().apply {
                    // This key must match the one read in the lazy property below, or reading the
                    // argument throws.
                    putParcelable("redeemedPhysicalDetailArg", redeemedPhysicalDetailArg)
                }
            }
        }
    }

    /**
     * Evaluated on first access, which is in setToolbar. Later calls reuse the same cached
     * instance.
     */
    private val redeemedPhysicalDetailArg: RedeemedPhysicalDetailArg by lazy {
        // Throws IllegalArgumentException if there are no arguments or the stored value is not
        // this type, so the fragment must be created through newInstance.
        arguments?.get("redeemedPhysicalDetailArg") as? RedeemedPhysicalDetailArg ?: throw IllegalArgumentException()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeemed_physical_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run only after inflation, because each one dereferences view with !!, and view is
        // null before onCreateView returns.
        setToolbar()
        setViewPager()
        setRedeemedRewardDetails()
    }

    private fun setToolbar() {
        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = redeemedPhysicalDetailArg.redeemedReward.reward.name
        // The back navigation does nothing if the fragment is no longer attached to an activity.
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun setViewPager() {
        view!!.findViewById<RewardDetailImagePager>(R.id.rewardDetailViewPager).images = redeemedPhysicalDetailArg.redeemedReward.reward.images
    }

    private fun setRedeemedRewardDetails() {
        view!!.findViewById<RewardDetailHeaderView>(R.id.rewardDetailHeader).reward = redeemedPhysicalDetailArg.redeemedReward.reward
        // Formats the redemption date with the day, the year and an abbreviated month name, in the
        // form the context's locale uses.
        view!!.findViewById<RewardDetailSectionView>(R.id.dateRedeemedSection).message = (DateUtils.formatDateTime(requireContext(),
                redeemedPhysicalDetailArg.redeemedReward.dateRedeemed, DateUtils.FORMAT_SHOW_DATE or
                                                                       DateUtils.FORMAT_SHOW_YEAR or
                                                                       DateUtils.FORMAT_ABBREV_MONTH))
    }

    /**
     * Reports no page name to analytics.
     */
    override fun trackPageName(analytics: AbstractAnalytics) { }
}
