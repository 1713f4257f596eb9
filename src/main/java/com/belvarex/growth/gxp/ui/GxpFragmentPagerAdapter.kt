/*
 * Pages through the fragment list held by the protocols object. Only the visible page is resumed,
 * and pages that scroll out of range are destroyed with their state saved.
 */
package com.belvarex.growth.gxp.ui

import androidx.fragment.app.FragmentManager

import androidx.fragment.app.FragmentStatePagerAdapter
import com.belvarex.growth.gxp.GxpProtocols

class GxpFragmentPagerAdapter(
        fragmentManager: FragmentManager,
        private val protocols: GxpProtocols
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int) = protocols.gxpFragments[position]

    override fun getCount() = protocols.gxpFragments.size
}
