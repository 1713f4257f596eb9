/*
 * Lays out tabs at their natural widths instead of equal shares, inside a Surface. Tabs are
 * subcomposed first. calculateTabWidths reads each tab's max intrinsic width and raises it to the
 * minimum touch target. If the row plus spacing overflows, it shrinks the widest tabs to a common
 * width via calculateExcessAndMaxWidthByTabWidth. The tallest intrinsic height at those widths
 * sets the row height, and determineTabPlacement measures every tab at that size. The resulting
 * TabPosition list goes to the indicator slot, which is placed last.
 */
package com.belvarex.uicomponents.tabs

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRowDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Default divider slot of the tab row.
internal val defaultDivider: @Composable () -> Unit = {
  Divider()
}

@Composable
@Deprecated(
    "functionality is now in sync with original:Composables/TabRow.kt",
    ReplaceWith("com.belvarex.uicomponents.tabs.TabRow")
)
/**
 * The row is as wide as its tabs plus spacing and is positioned inside the incoming constraints by
 * alignment. A selectedTabIndex at or beyond the tab count makes the default indicator draw
 * nothing.
 */
fun WrapContentTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    border: BorderStroke? = null,
    containerColor: Color = TabRowDefaults.containerColor,
    contentColor: Color = TabRowDefaults.contentColor,
    shape: Shape = RectangleShape,
    tabSpacing: Dp = 0.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        if (selectedTabIndex < tabPositions.size) {
            TabRowDefaults.Indicator(
                Modifier.tabIndicatorOffset(
                    tabPositions[selectedTabIndex]
                )
            )
        }
    },
    divider: @Composable () -> Unit = @Composable {},
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.selectableGroup(), shape = shape, color = containerColor,
        contentColor = contentColor, border = border
    ) {
        // The touch target's width serves as the floor for every tab's width.
        val tabRowMinimumTouchTargetHeight = LocalViewConfiguration.current.minimumTouchTargetSize.width
        SubcomposeLayout(
            Modifier
                .wrapContentSize(alignment)
        ) { constraints ->
            val tabRowHeight: Int
            val layoutWidth: Int

            // Each root composable emitted by tabs becomes one measurable, so their count is the
            // tab count.
            val tabMeasurables = subcompose(TabSlots.Tabs, tabs)

            val tabSpacingRoundToPx = tabSpacing.roundToPx()
            // The spacing sits only between tabs. With zero tabs this value is zero.
            val totalSpacing = (tabMeasurables.size - 1).coerceAtLeast(0) * tabSpacingRoundToPx

            // Keys of the returned map are tab indices, so lookups use getValue(index) whatever
            // the map's iteration order.
            val finalTabRowWidths = calculateTabWidths(
                tabMeasurables,
                tabRowMinimumTouchTargetHeight.roundToPx(),
                totalSpacing,
                constraints,
            )


            // Row height is the tallest tab's intrinsic height at its final width, so a shrunk tab
            // can make the whole row taller.
            tabRowHeight = tabMeasurables.foldIndexed(initial = 0) { index, maxHeight, tabMeasurable ->
                val height = tabMeasurable.maxIntrinsicHeight(finalTabRowWidths.getValue(index))
                maxOf(height, maxHeight)
            }

            // Every tab is measured at exactly its final width and the shared row height.
            val tabRowWidths = determineTabPlacement(tabMeasurables, tabRowHeight, finalTabRowWidths
            )

            // Position the children.
                val tabPositions = ArrayList<TabPosition>(tabRowWidths.size)
                tabRowWidths.forEachIndexed { index, it ->
                    val spacing = index * tabSpacingRoundToPx
                    // The left edge is the spacing before this tab plus the widths of all earlier
                    // tabs. With widths 75, 75, 50 and 8 px spacing, the lefts are 0, 83 and 166
                    // px.
                    tabPositions.add(TabPosition((spacing + tabRowWidths.take(index).sumOf { it.width }).toDp(), it.width.toDp()))
                }

                // For that example the row is 200 + 2 × 8 = 216 px wide.
                layoutWidth = tabRowWidths.sumOf { it.width } + totalSpacing

                // Tabs are placed first, then the divider, then the indicator, so each later slot
                // draws over the earlier ones.
                layout(layoutWidth, tabRowHeight) {
                    // Place tabs
                    tabRowWidths.forEachIndexed { index, placeable ->
                        placeable.placeRelative(
                            x = tabPositions[index].left.roundToPx(),
                            y = 0
                        )
                    }
                    // The divider is measured with its own height, and placed at the bottom
                    subcompose(TabSlots.Divider, divider).forEach {
                        // Copying the incoming constraints keeps their width bounds rather than
                        // the row's measured width.
                        val placeable = it.measure(constraints.copy(minHeight = 0))
                        placeable.placeRelative(x = 0, y = tabRowHeight - placeable.height)
                    }
                    // The indicator container is measured to fill the entire space occupied by the tab
                    // row, but drawn on top of the tab row and divider.
                    subcompose(TabSlots.Indicator) {
                        indicator(tabPositions)
                    }.forEach {
                        // Fixed constraints force the indicator container to the row's exact size,
                        // so TabPosition offsets map directly onto it.
                        it.measure(Constraints.fixed(layoutWidth, tabRowHeight)).placeRelative(0, 0)
                    }
                }
        }
    }
}

/**
 * Returns a map from tab index to final pixel width. Without overflow each tab keeps its intrinsic
 * width. Otherwise the target width and leftover pixels from calculateExcessAndMaxWidthByTabWidth
 * are applied in descending width order.
 */
private fun calculateTabWidths(
    tabMeasurables: List<Measurable>,
    tabRowMinimumTouchTargetHeight: Int,
    totalSpacing: Int,
    constraints: Constraints
): Map<Int, Int> {
    val tabRowWidthsMutable: MutableList<Pair<Int, Int>> =
        tabMeasurables.mapIndexedTo(ArrayList(tabMeasurables.size)) { index, tabMeasurable ->
            val maxIntrinsicWidth = tabMeasurable.maxIntrinsicWidth(constraints.maxHeight)
            // The index travels with the width so that, after sorting by width, each result still
            // maps back to its tab.
            return@mapIndexedTo index to maxIntrinsicWidth.coerceAtLeast(tabRowMinimumTouchTargetHeight)
        }

    val tabRowWidth = tabRowWidthsMutable.sumOf { it.second }

    // With Constraints.Infinity as maxWidth this is negative, so an unbounded row never shrinks.
    val excessWidth = tabRowWidth + totalSpacing - constraints.maxWidth

    // When the tabs don't fit, the widest tabs are shrunk down to a common width.
    val finalTabRowWidths = if (excessWidth > 0) {
        // The sort is stable, so tabs of equal width keep their index order.
        val tabWidthsDescending = tabRowWidthsMutable.sortedByDescending { it.second }

        var (additionalCharacterCount, minTabWidthExcessMaxWidth) = calculateExcessAndMaxWidthByTabWidth(
            tabWidthsDescending,
            excessWidth
        )
        // Starting from all original widths, only the widest tabs are overwritten. For example,
        // widths 100, 80, 50 with a 31 px excess give target 75 and 1 leftover pixel. The first
        // tab becomes 74 and the second 75, and the walk stops at 50, for a total of 199 = 230 −
        // 31.
        tabWidthsDescending.toMap(LinkedHashMap<Int, Int>(tabRowWidthsMutable.size)).apply {
            tabWidthsDescending.forEach {
                // Once leftovers are spent, the first tab no wider than the target ends the walk,
                // since every later tab is narrower.
                if (it.second <= minTabWidthExcessMaxWidth && additionalCharacterCount <= 0) {
                    return@apply
                }
                // Each leftover pixel takes one more pixel off one of the widest tabs, so the
                // overflow is removed exactly.
                if (additionalCharacterCount > 0) {
                    put(it.first, minTabWidthExcessMaxWidth - 1)
                    additionalCharacterCount--
                } else {
                    put(it.first, minTabWidthExcessMaxWidth)
                }
            }
        }.toMap()
    } else {
        tabRowWidthsMutable.toMap()
    }
    return finalTabRowWidths
}

// Returns the width left over after truncation and the width the widest tabs are truncated to.
private fun calculateExcessAndMaxWidthByTabWidth(
    tabWidthsDescending: List<Pair<Int, Int>>,
    excessWidth: Int
): Pair<Int, Int> {
    // Holds the pixels still to be removed.
    var additionalCharacterCount = excessWidth
    var minTabWidthExcessMaxWidth = 0

    // Step index levels the index widest tabs down to the next tab's width. The final step treats
    // the next width as zero.
    for (index in 1..tabWidthsDescending.size) {
        val (_, widthBeforeTruncation) = tabWidthsDescending[index - 1]
        val widthThisTab = tabWidthsDescending.getOrNull(index)?.second ?: 0
        // This is the cost of lowering the index widest tabs to the next width. With widths 100,
        // 80, 50 the first step costs 20 and the second costs (80 − 50) × 2 = 60.
        val truncateSize = (widthBeforeTruncation - widthThisTab) * index
        // When this step covers the rest, the remaining pixels are split evenly across index tabs
        // and the division remainder is returned. With an excess of 31, 11 remain after step one,
        // so each of two tabs loses 5 and 1 pixel is left over, giving target 80 − 5 = 75.
        if (truncateSize >= additionalCharacterCount) {
            val charactersPerTab = additionalCharacterCount / index
            additionalCharacterCount -= charactersPerTab * index
            minTabWidthExcessMaxWidth = widthBeforeTruncation - charactersPerTab
            break
        }
        // Otherwise all index tabs now sit at the next width, and the search moves on.
        minTabWidthExcessMaxWidth = widthThisTab
        additionalCharacterCount -= truncateSize

    }
    return Pair(additionalCharacterCount, minTabWidthExcessMaxWidth)
}

/**
 * Tabs are measured in index order, so the placeables line up with tabMeasurables and with the
 * TabPosition list.
 */
internal fun determineTabPlacement(
    tabMeasurables: List<Measurable>,
    tabRowHeight: Int,
    finalTabRowWidths: Map<Int, Int>,
): List<Placeable> =
    tabMeasurables.mapIndexed { index, tabMeasurable ->
        tabMeasurable.measure(
            Constraints.fixed(
                finalTabRowWidths.getValue(index),
                tabRowHeight
            )
        )
    }
