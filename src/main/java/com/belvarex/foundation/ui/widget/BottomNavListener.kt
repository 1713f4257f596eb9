package com.belvarex.foundation.ui.widget

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.belvarex.foundation.R
import com.belvarex.foundation.ui.HasAppBarLayout
import com.belvarex.foundation.ui.HasNavBar
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.view.resetScroll
import com.belvarex.foundation_util.appia.ScreenId

/**
 * Shows one fragment per bottom-nav screen in R.id.content_frame. Earlier screens stay added but
 * hidden and capped at STARTED, so only the shown one is RESUMED.
 */
class BottomNavListener<T : ToolbarActivity>(
    private val activity: T,
    savedInstanceState: Bundle?

) where T: HasNavBar {

  /**
   * Restored so the first selection after recreation can hide the fragment that was showing
   * before.
   */
  private var previousScreenId = restoreInstanceState(savedInstanceState)

  fun onNavigationItemSelected(screenId: ScreenId): Boolean {
    (activity as HasNavBar).onTabSelected(screenId)

    if (selectNavItem(screenId)) {
      activity.appBar.setExpanded(true, false)
      activity.onSearchHidden()
      // Set only when a fragment was shown, so the next selection hides the one still showing.
      previousScreenId = screenId
    }
    return true
  }

  /**
   * Saves the currently selected nav item in the specified [bundle].
   */
  fun saveInstanceState(bundle: Bundle) {
    // Nothing is written before the first selection, so a later restore yields null.
    previousScreenId?.also { bundle.putString(STATE_KEY, it.value) }
  }

  /**
   * Returns the  nav item restored from the specified [savedInstanceState], or `null` if
   * nothing is restored.
   */
  private fun restoreInstanceState(savedInstanceState: Bundle?): ScreenId? {
    return savedInstanceState
        ?.takeIf { it.containsKey(STATE_KEY) }
        ?.let { it.getString(STATE_KEY)}
        ?.let { ScreenId(it) }
  }

  private fun getTagForItemId(itemId: ScreenId) = itemId.toString()

  /**
   * Selects the nav item for the given [screenId].
   *
   * @return `true` if item is selected, `false` otherwise.
   */
  fun selectNavItem(screenId: ScreenId): Boolean {
    val fm = activity.supportFragmentManager

    val navBar = activity as HasNavBar
    // if fragment with corresponding tag exists, move to it
    val cachedFragment = fm.findFragmentByTag(screenId.toString())
    // otherwise, build new fragment instance
    val fragment = cachedFragment ?: navBar.getFragmentForScreenId(screenId)

    // When there is no cached fragment and none is built for this screen, nothing is committed and
    // the app bar is left as it is.
    fragment ?: return false
    val transaction = fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE)
    // hide previously selected fragment and transition fragment's to STARTED state
    previousScreenId?.also {
      val previousFragment = fm.findFragmentByTag(getTagForItemId(it))
      previousFragment?.also { fragmentItem ->
        transaction.hide(fragmentItem).setMaxLifecycle(fragmentItem, Lifecycle.State.STARTED)
      }
    }
    fm.executePendingTransactions()
    // replace fragment container with either cached or newly built fragment, tagging it with item ID,
    // so we can move to it later
    if (!fragment.isAdded) {
      // The tag must equal screenId.toString() so findFragmentByTag finds this fragment on later
      // selections.
      transaction.add(R.id.content_frame, fragment, screenId.toString())
    }
    // Allowing state loss lets a tab switch commit after state is saved; such a switch may be lost
    // on restore.
    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED).show(fragment).commitNowAllowingStateLoss()
    setupActionBar(fragment)
    fragment.view?.resetScroll()

    return true
  }

  private fun setupActionBar(fragment: Fragment) {
    activity.supportActionBar?.also { actionBar ->
      (fragment as? HasAppBarLayout)?.getAppBarLayout(activity)?.also {
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setCustomView(it, activity.getActionBarLayoutParams(it))
      } ?: run {
        if (actionBar.customView != null) {
          actionBar.setDisplayShowCustomEnabled(true)
          actionBar.setDisplayShowTitleEnabled(false)
        } else {
          actionBar.setDisplayShowCustomEnabled(false)
          actionBar.setDisplayShowTitleEnabled(true)
          actionBar.setCustomView(null)
        }
      }
    }
    // Rebuilds the options menu for the newly shown fragment.
    activity.invalidateOptionsMenu()
  }

  companion object {

    private const val STATE_KEY = "nav_previous_item_id"
  }
}
