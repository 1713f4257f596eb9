package com.belvarex.mole.appia

import com.belvarex.mole.appia.sidemenus.MenuGroup

/**
 * Holds the side menu groups and the bottom navigation tabs.
 */
data class AppConfigResponse(
    val menus: List<MenuGroup> = emptyList(),
    val tabs: List<TabItem> = emptyList(),
)
