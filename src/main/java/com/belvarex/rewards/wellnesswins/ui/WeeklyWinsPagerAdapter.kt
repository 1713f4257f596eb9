/*
 * Feeds the weekly wins summary pages to a ViewPager. The page count comes from the number of
 * WeeklyWinsUiType values. Both getItem and getPageTitle resolve a position through each type's
 * position field.
 */
package com.belvarex.rewards.wellnesswins.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belvarex.rewards.wellnesswins.ui.WeeklyWinsUiType.CURRENT_WEEK
import com.belvarex.rewards.wellnesswins.ui.WeeklyWinsUiType.PREVIOUS_WEEK

/**
 *  The [FragmentPagerAdapter] providing one weekly wins summary page
 *  per [WeeklyWinsUiType].
 */
class WeeklyWinsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = WeeklyWinsUiType.values().size

    /**
     * Only the PREVIOUS_WEEK and CURRENT_WEEK positions are mapped, and each call creates a new
     * fragment instance.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        PREVIOUS_WEEK.position -> WeeklyWinsSummaryFragment.newInstance(PREVIOUS_WEEK)
        CURRENT_WEEK.position -> WeeklyWinsSummaryFragment.newInstance(CURRENT_WEEK)
        else -> throw IndexOutOfBoundsException("Position is greater than WeeklyWinsUiType count")
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The position is mapped back to a type, and the title comes from that type's string
        // resource.
        return context.getString(WeeklyWinsUiType.getByPosition(position).title)
    }
}
