/*
 * Finds the tab menu item whose screen id is ScreenId.myDay and broadcasts its nav item data with
 * the input's context.
 */
package com.belvarex.myday.plugin

import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.toNavItemData
import com.belvarex.mole.appia.plugin.NavItemPlugin
import com.belvarex.plugins.AndroidPlugin

class MyDayNavItemPlugin : NavItemPlugin() {
  override suspend fun invoke(input: AndroidPlugin.Input<List<TabMenuItem>>) {
    val (context, tabMenuItems) = input
    // Only the first match is sent; with no match, nothing is broadcast.
    tabMenuItems.find { it.tabItem.screenId == ScreenId.myDay }
      ?.let { myDay -> sendBroadcast(context, myDay.toNavItemData()) }
  }
}
