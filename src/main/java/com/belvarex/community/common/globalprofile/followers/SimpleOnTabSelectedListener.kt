/*
 * Tab listener with no-op unselect and reselect, so implementers only override onTabSelected.
 */
package com.belvarex.community.common.globalprofile.followers

import com.google.android.material.tabs.TabLayout

internal interface SimpleOnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
