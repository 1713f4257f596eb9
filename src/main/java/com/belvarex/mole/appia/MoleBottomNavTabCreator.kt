/*
 * Supplies the bottom navigation tabs that AppConfigProvider caches.
 */
package com.belvarex.mole.appia

import android.content.Context

interface MoleBottomNavTabCreator {
    fun tabItems(context: Context): List<TabItem>
}
