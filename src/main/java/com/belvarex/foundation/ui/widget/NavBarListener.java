/*
 * Switches the content fragment when a navigation tab is chosen, where each tab's tag holds the
 * MenuItem it stands for. Fragments are stored in the activity's fragment manager under the item
 * id as a string. They are reused if found, otherwise requested from the activity, which must also
 * implement HasNavBar. The fragment of the tab being left is hidden rather than removed, so
 * switching back keeps its state. After a switch, the title, the action bar's custom view, the app
 * bar, the nav bar offset and the fab visibility are reset.
 */
package com.belvarex.foundation.ui.widget;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.belvarex.foundation.R;
import com.belvarex.foundation.ui.HasActivityTitle;
import com.belvarex.foundation.ui.HasAppBarLayout;
import com.belvarex.foundation.ui.HasNavBar;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.view.ViewExtensionsKt;

public class NavBarListener implements TabLayout.OnTabSelectedListener {

  private final ToolbarActivity hasNavBar;
  /**
   * Recorded in onTabUnselected, which TabLayout calls before onTabSelected for the new tab, so
   * selectNavItem can hide the fragment being left.
   */
  private MenuItem previousMenuItem = null;

  public NavBarListener(ToolbarActivity hasNavBar) {
    this.hasNavBar = hasNavBar;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Tabs without a MenuItem tag do nothing.
    MenuItem item = (MenuItem) tab.getTag();
    if (item != null && selectNavItem(item)) {
      hasNavBar.getAppBar().setExpanded(true, false);
      hasNavBar.onSearchHidden();
      View navBar = hasNavBar.findViewById(R.id.nav_bar);
      navBar.clearAnimation();
      // Restores the nav bar to its fully shown position in case scrolling had translated it away.
      navBar.setTranslationY(0);
      hasNavBar.setShowFab(false);
      hasNavBar.setShowMenuFab(false);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    previousMenuItem = (MenuItem) tab.getTag();
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    // no-op
  }

  private String getTagForMenuItem(MenuItem menuItem) {
    return String.valueOf(menuItem.getItemId());
  }

  private boolean selectNavItem(MenuItem menuItem) {
    FragmentManager fm = hasNavBar.getSupportFragmentManager();
    Fragment fragment = fm.findFragmentByTag(getTagForMenuItem(menuItem));
    // Only when no fragment is already added under this tag is a new one requested, so each item
    // keeps a single instance.
    if (fragment == null) {
      fragment = ((HasNavBar) hasNavBar).getFragmentForMenuItem(menuItem);
    }

    if (fragment != null) {
      FragmentTransaction transaction = fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE);
      // Hides the old fragment but keeps it added, so returning to its tab shows it again without
      // re-adding it.
      if (previousMenuItem != null) {
        Fragment prevFrag = fm.findFragmentByTag(getTagForMenuItem(previousMenuItem));
        if (prevFrag != null) {
          transaction.hide(prevFrag);
        }
      }

      if (!fragment.isAdded()) {
        transaction.add(R.id.content_frame, fragment, getTagForMenuItem(menuItem));
      }

      // The commit may be dropped if the activity's state has already been saved.
      transaction
              .show(fragment)
              .commitAllowingStateLoss();

      setupActionBar(fragment);

      if (fragment instanceof HasActivityTitle) {
        hasNavBar.setTitle(((HasActivityTitle) fragment).getTitle(hasNavBar));
      } else {
        hasNavBar.setTitle(menuItem.getTitle());
      }

      View fragmentView = fragment.getView();
      if (fragmentView != null) {
        ViewExtensionsKt.resetScroll(fragmentView);
      }
    }

    // A false result makes onTabSelected skip its UI resets when the activity supplies no
    // fragment.
    return fragment != null;
  }

  private void setupActionBar(Fragment fragment) {
    ActionBar actionBar = hasNavBar.getSupportActionBar();
    if (actionBar != null) {
      View actionBarLayout = null;
      if (fragment instanceof HasAppBarLayout) {
        actionBarLayout = ((HasAppBarLayout) fragment).getAppBarLayout(hasNavBar);
      } else if (fragment instanceof BaseFragment) {
        actionBarLayout = ((BaseFragment) fragment).getAppBarLayout(hasNavBar);
      }

      // A fragment with a custom app bar layout replaces the action bar title. Otherwise the
      // default title is restored and any previous custom view is cleared.
      if (actionBarLayout != null) {
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(actionBarLayout, hasNavBar.getActionBarLayoutParams(actionBarLayout));
      } else {
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setCustomView(null);
      }
    }
  }
}
