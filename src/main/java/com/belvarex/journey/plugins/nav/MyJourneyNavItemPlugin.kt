/*
 * Finds the journey tab among the supplied tab menu items and broadcasts its nav item data. If no
 * tab has the journey screen id, it logs at debug level and sends nothing.
 */
package com.belvarex.journey.plugins.nav

import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.NavItemPlugin
import com.belvarex.mole.appia.toNavItemData
import com.belvarex.plugins.AndroidPlugin
import timber.log.Timber
import timber.log.debug

/**
 * Broadcasts the nav item data of the My Journey tab.
 */
class MyJourneyNavItemPlugin() : NavItemPlugin() {

    override suspend operator fun invoke(input: AndroidPlugin.Input<List<TabMenuItem>>) {
        val (context, tabMenuItems) = input
        // If several items share the journey screen id, only the first is broadcast.
        val myJourney = tabMenuItems.firstOrNull { it.tabItem.screenId == ScreenId.journey }
        if (myJourney == null) {
            // The message lambda is only evaluated when debug logging is active.
            Timber.tagged(LOG_TAG).debug { "Could not find nav item with ScreenId ${ScreenId.journey}" }
            return
        } else {
            sendBroadcast(context, myJourney.toNavItemData())
        }
    }

    companion object {
        private const val LOG_TAG = "MyJourneyNavItemPlugin"
    }
}
