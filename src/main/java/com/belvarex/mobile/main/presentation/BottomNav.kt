/*
 * Draws a full-width bottom navigation bar of fixed height, with one equally weighted tab for each
 * TabMenuItem, in list order. A tab is marked selected by comparing its screen ID with
 * selectedTabItem's, and its badge is looked up in notifications by the same screen ID. Taps are
 * passed up through onItemSelected, so the caller holds the selection state.
 */
package com.belvarex.mobile.main.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mobile.R
import com.belvarex.mole.appia.TabItem
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.theme.WWTheme

@Composable
fun BottomNav(
    notifications: Map<ScreenId, BadgeType?>,
    selectedTabItem: TabItem,
    tabItems: List<TabMenuItem>,
    onItemSelected: (TabItem) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.bottom_nav_height))
            .background(WWTheme.systemTokens.fillNavTab.colorRef)
            .selectableGroup(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Two menu items with the same screen ID would both render as selected.
        tabItems.forEach { tabMenuItem ->
            // Not handling the case where the selectedTabItem was not in our array of tabs
            val isSelected = tabMenuItem.tabItem.screenId == selectedTabItem.screenId
            // A screen ID missing from notifications passes null as the badge, the same as an
            // explicit null entry.
            BottomNavTab(
                tabItem = tabMenuItem.tabItem,
                isSelected = isSelected,
                notificationBadge = notifications[tabMenuItem.tabItem.screenId],
                modifier = Modifier.weight(1F),
                onItemSelected = { onItemSelected(it) },
            )
        }
    }
}
