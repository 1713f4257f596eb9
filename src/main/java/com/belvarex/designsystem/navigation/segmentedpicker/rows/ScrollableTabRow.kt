/*
 * Lays out a horizontally scrolling row of tabs. Each tab gets the tallest tab's intrinsic height
 * and at least the minimum touch target width, and the tabs are placed left to right between two
 * edge paddings. An indicator is then composed from the resulting tab positions and stretched over
 * the whole row. After each placement, the positions and the selected index go to
 * ScrollableTabData, which holds the scroll state and coroutine scope remembered here.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Composable
internal fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    indicator: @Composable
    (tabPositions: List<TabPosition>) -> Unit,
    alignment: Alignment = Alignment.CenterStart,
    edgePadding: Dp = 0.dp,
    tabs: @Composable () -> Unit,
) {
    Surface(modifier = modifier, color = Color.Transparent) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on both objects, so the same ScrollableTabData survives recompositions and is
        // rebuilt only when the scroll state or scope changes.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(
                scrollState = scrollState,
                coroutineScope = coroutineScope
            )
        }
        // A composition local can only be read during composition, so it is read here and
        // converted to pixels inside the measure block.
        val minTouchTargetWidth = LocalViewConfiguration.current.minimumTouchTargetSize.width

        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(alignment)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->

            val minTouchTargetWidthPx = minTouchTargetWidth.roundToPx()
            val edgePaddingPx = edgePadding.roundToPx()

            val tabMeasurables = subcompose(TabSlots.Tabs, tabs)
            // Takes the largest intrinsic height over all tabs (0 when there are none) and pins
            // every tab to it, so the row has an even height.
            val maxTabHeight = tabMeasurables.fold(0) { max, curr ->
                max(max, curr.maxIntrinsicHeight(Constraints.Infinity))
            }
            val tabRowWidth: Int
            val tabPlaceables = tabMeasurables.map {
                // Narrow tabs are widened to the touch target minimum, and their height is fixed
                // to maxTabHeight.
                it.measure(
                    constraints.copy(
                        minWidth = minTouchTargetWidthPx,
                        minHeight = maxTabHeight,
                        maxHeight = maxTabHeight
                    )
                )
            }

            // Both edge paddings plus the tab widths. For example, 16px
            // padding and three 100px tabs give 32 + 300 = 332.
            tabRowWidth = edgePaddingPx * 2 + tabPlaceables.fold(0) { curr, measurable ->
                curr + measurable.width
            }

            layout(tabRowWidth, maxTabHeight) {
                val tabPositions = mutableListOf<TabPosition>()
                // Placement starts after the leading padding, and each tab's left edge and width
                // are recorded in dp before left advances. For example, 16px padding and widths
                // 100 and 80 give left edges of 16 and 116.
                var left = edgePaddingPx
                tabPlaceables.forEach { tabPlaceable ->
                    tabPlaceable.placeRelative(left, 0)
                    tabPositions += TabPosition(
                        left = left.toDp(),
                        width = tabPlaceable.width.toDp(),
                    )
                    left += tabPlaceable.width
                }

                // The indicator is subcomposed during placement because it needs tabPositions. It
                // is measured at exactly the row's size, so it can draw at any tab's offset.
                subcompose(TabSlots.Indicator) {
                    indicator(tabPositions)
                }.forEach { measurable ->
                    measurable
                        .measure(Constraints.fixed(tabRowWidth, maxTabHeight))
                        .placeRelative(0, 0)
                }
                scrollableTabData.onLaidOut(this@SubcomposeLayout, edgePaddingPx, tabPositions, selectedTabIndex)
            }
        }
    }
}
