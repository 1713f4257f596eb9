/*
 * Draws a horizontally scrollable row of tab titles, with an underline indicator under the
 * selected tab and a full-width divider beneath. The caller owns the selection: selectedPage picks
 * the highlighted tab and where the indicator sits, and a tap only reports its index through
 * onTabSelected. Caller colors override the theme defaults unless they are NamedColor.Unspecified.
 * The picker type decides whether the row hugs the start edge or is centred.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.designsystem.navigation.segmentedpicker.TabTitle
import com.belvarex.designsystem.navigation.segmentedpicker.indicators.tabIndicatorOffset
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle

import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun SecondarySegmentedPickerRow(
    selectedPage: Int,
    unselectedTabColor: NamedColor,
    selectedTabColor: NamedColor,
    type: SegmentedPickerType.Secondary,
    tabs: ImmutableList<Tab>,
    onTabSelected: (Int) -> Unit
) {
    // Theme defaults are used wherever a caller color is NamedColor.Unspecified, and always for
    // the divider.
    val colors = SecondarySegmentedPickerDefaults.colors()
    // This is recomputed only when type changes, and the same alignment places both the Box
    // content and the tab row.
    val alignment = remember(type) {
        when (type) {
            SegmentedPickerType.Secondary.Leading -> Alignment.CenterStart
            SegmentedPickerType.Secondary.Center -> Alignment.Center
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = SecondarySegmentedPickerDefaults.rowTopPadding.dimen),
        contentAlignment = alignment,
    ) {
        // The indicator reads positions[selectedPage], so selectedPage must be a valid index into
        // tabs. The 2dp bar is inset by the same padding as the titles and given zIndex 1.
        ScrollableTabRow(
            selectedTabIndex = selectedPage,
            indicator = { positions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier
                        .tabIndicatorOffset(positions[selectedPage])
                        .padding(horizontal = SecondarySegmentedPickerDefaults.padding.dimen)
                        .zIndex(1.0f),
                    height = 2.dp,
                    color = selectedTabColor.takeIf { it != null && it != NamedColor.Unspecified }?.colorRef ?: colors.indicatorColor.colorRef,
                )
            },
            alignment = alignment,
            edgePadding = SecondarySegmentedPickerDefaults.edgePadding.dimen,
        ) {
            tabs.forEachIndexed { index, tab ->
                val selected = selectedPage == index
                // The fallbacks are resolved for each tab. When selectedTabColor is Unspecified,
                // both the selected text and the indicator take theme colors.
                val selectedColor = selectedTabColor.takeIf { it != null && it != NamedColor.Unspecified } ?: colors.selectedTextColor
                val unSelectedColor = unselectedTabColor.takeIf { it != null && it != NamedColor.Unspecified } ?: colors.unselectedTextColor
                TabTitle(
                    isSelected = selected,
                    selectedContentColor = selectedColor,
                    unselectedContentColor = unSelectedColor,
                    onClick = { onTabSelected(index) },
                ) {
                    // Fixing fontScale at 1 stops tab titles from scaling with the user's font
                    // size setting, so title widths stay the same.
                    CompositionLocalProvider(
                        LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f),
                        WWTheme.localTextStyle provides WWTextStyle.labelLarge,
                    ) {
                        tab.titleComposable(Modifier.padding(SecondarySegmentedPickerDefaults.padding.dimen))
                    }
                }
            }
        }

        // Its zIndex of -1 keeps the 1dp divider behind the row's content, and BottomStart pins it
        // to the bottom edge under the indicator.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .zIndex(-1f),
            thickness = 1.dp,
            color = colors.dividerColor.colorRef,
        )
    }
}
