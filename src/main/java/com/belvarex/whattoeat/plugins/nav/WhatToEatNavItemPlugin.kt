/*
 * Finds the first tab menu item whose screen id is what-to-eat and broadcasts its nav item data;
 * when no such item exists, nothing is sent.
 */
package com.belvarex.whattoeat.plugins.nav

import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.NavItemPlugin
import com.belvarex.mole.appia.toNavItemData
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.whattoeat.ui.whatToEat

class WhatToEatNavItemPlugin : NavItemPlugin() {

    override suspend fun invoke(input: AndroidPlugin.Input<List<TabMenuItem>>) {
        val (context, menuItems) = input
        // Only the first match is used.
        menuItems.firstOrNull {
            it.tabItem.screenId == ScreenId.whatToEat
        }?.let { menuItem ->
            sendBroadcast(context, menuItem.toNavItemData())
        }
    }

}
