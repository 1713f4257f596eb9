/*
 * Pairs a tab with a view ID, generated fresh unless supplied.
 */
package com.belvarex.mole.appia

import android.view.View

data class TabMenuItem(
    val tabItem: TabItem,
    val viewId: Int = View.generateViewId()
)
