package com.belvarex.foundation.ui

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvarex.foundation_util.appia.ScreenId

/**
 * This interface is to be implemented by activities requiring or offering the functionality of
 * our global navigation bar.
 */
interface HasNavBar {
    /**
     * Sets up the navigation bar
     */
    fun setupNavBar(rootView: ViewGroup)

    /**
     * Redraws the navigation bar from the current state.
     */
    fun refreshNavBar()

    /**
     * Enables/disables bottom navigation
     */
    fun toggleBottomNavVisibility(isVisible: Boolean)

    /**
     * Gets called when a tab item in the bottom navigation is selected
     */
    fun onTabSelected(screenId: ScreenId)

    /**
     * Updates the navigation bar selection for the given intent.
     */
    fun updateNavBarSelection(intent: Intent)

    /**
     * Null when no fragment is mapped to the screen id.
     */
    fun getFragmentForScreenId(screenId: ScreenId): Fragment?
}
