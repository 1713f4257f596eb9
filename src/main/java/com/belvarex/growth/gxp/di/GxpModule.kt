/*
 * Builds the guest experience screen's pager adapters, fragment manager and feature protocols from
 * the one hosting activity given to the constructor.
 */
package com.belvarex.growth.gxp.di

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.growth.R
import com.belvarex.growth.gxp.GxpProtocols
import com.belvarex.growth.gxp.ui.GxpFragmentPagerAdapter
import com.belvarex.growth.gxp.ui.views.toolbar.ToolbarPagerAdapter

class GxpModule(private val activity: FragmentActivity) {

    fun provideGxpFragmentPagerAdapter(fragmentManager: FragmentManager, protocols: GxpProtocols) =
            GxpFragmentPagerAdapter(fragmentManager, protocols)

    fun provideGxpToolbarPagerAdapter(): ToolbarPagerAdapter {
        // Header colors come from an integer array resource, and the toolbar adapter receives that
        // array as loaded.
        val colorList = activity.resources.getIntArray(R.array.gxp_header_color)
        return ToolbarPagerAdapter(colorList)
    }

    /**
     * The support fragment manager fits the parameter of provideGxpFragmentPagerAdapter.
     */
    fun provideFragmentManager() = activity.supportFragmentManager

    fun provideGxpProtocols(manager: FeatureManager) = GxpProtocols(manager)
}
