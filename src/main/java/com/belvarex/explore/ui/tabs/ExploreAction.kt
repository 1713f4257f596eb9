/*
 * Lists the actions the explore tabs can dispatch; LoadTabs is the only one.
 */
package com.belvarex.explore.ui.tabs

sealed class ExploreAction {
  data object LoadTabs :
    ExploreAction()
}
