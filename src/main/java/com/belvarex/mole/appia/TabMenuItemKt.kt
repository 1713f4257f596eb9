/*
 * Maps a tab menu item to NavItemData, copying view ID, screen ID and name as title; badge
 * defaults to null.
 */
@file:JvmName("TabMenuItemKt")

package com.belvarex.mole.appia

import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.mole.appia.plugin.NavItemData

fun TabMenuItem.toNavItemData(badge: BadgeType? = null) = NavItemData(
    viewId = viewId,
    screenId = tabItem.screenId,
    title = tabItem.name,
    badge = badge
)
