/*
 * Draws the Material3 indicator under the selected tab, placed from that tab's measured position
 * and coloured ww130.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.theme.WWTheme

internal class SelectedTabIndicator(
    private val selectedTabIndex: Int
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // With the Material default indicator height of 2.dp, this indicator is 3.dp tall.
        TabRowDefaults.Indicator(
            modifier = with(TabRowDefaults) {
                // tabPositions must contain selectedTabIndex; an index outside the list throws
                // IndexOutOfBoundsException.
                Modifier.tabIndicatorOffset(
                    currentTabPosition = tabPositions[selectedTabIndex]
                )
            },
            // Height is based on the Material (not Material3) default indicator height
            height = androidx.compose.material.TabRowDefaults.IndicatorHeight * 1.5f,
            color = WWTheme.wwColors.ww130,
        )
    }
}
