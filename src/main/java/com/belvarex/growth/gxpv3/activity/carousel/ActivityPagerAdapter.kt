/*
 * Supplies the carousel's fragments, each given its position; only the current page is resumed.
 */
package com.belvarex.growth.gxpv3.activity.carousel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ActivityPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = ActivityTabFragment.newInstance(position)

    /**
     * Must not exceed the three entries in ActivityTabFragment's list, which each position
     * indexes.
     */
    override fun getCount(): Int = 3
}
