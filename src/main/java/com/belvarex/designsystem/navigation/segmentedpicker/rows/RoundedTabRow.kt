package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Constraints
import com.belvarex.designsystem.effects.Surface
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.WWPaddingValues

/**
 * Tab row inside a fully rounded surface.
 *
 * Each tab is at least as wide as the minimum touch target size of the current view configuration.
 */
@Composable
fun RoundedTabRow(
    containerColor: NamedColor,
    modifier: Modifier = Modifier,
    contentPadding: WWPaddingValues = WWPaddingValues(Spacing4),
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier.selectableGroup(),
        shape = WWTheme.shapes.full,
        color = containerColor
    ) {
        val minTouchTargetWidth = LocalViewConfiguration.current.minimumTouchTargetSize.width
        SubcomposeLayout(
            modifier = Modifier
                .padding(contentPadding.paddingValues)
                .fillMaxWidth()
        ) { constraints ->
            val tabMeasurables = subcompose(TabSlots.Tabs, tabs)
            val tabRowWidths = calculateTabWidths(
                tabMeasurables = tabMeasurables,
                minTouchTargetWidth = minTouchTargetWidth.roundToPx(),
                constraints = constraints
            )

            var maxTabHeight = 0
            // Heights are queried at the final widths, so a tab whose content wraps after
            // shrinking makes the whole row taller.
            tabMeasurables.forEachIndexed { index, placeable ->
                maxTabHeight = maxOf(placeable.maxIntrinsicHeight(tabRowWidths.getValue(index)), maxTabHeight)
            }

            val placeables = determineTabPlacement(
                tabMeasurables = tabMeasurables,
                tabRowHeight = maxTabHeight,
                finalTabRowWidths = tabRowWidths
            )

            val tabPositions = buildList(placeables.size) {
                placeables.forEachIndexed { tabIndex, placeable ->
                    val xOffset = placeables
                        .take(tabIndex)
                        .fold(0) { leftToRight, rightToLeft ->
                            leftToRight + rightToLeft.width
                        }
                        .toDp()
                    add(
                        TabPosition(
                            xOffset,
                            placeable.width.toDp()
                        )
                    )
                }
            }

            val tabRowWidth = placeables.sumOf { it.width }

            layout(tabRowWidth, maxTabHeight) {
                placeables.forEachIndexed { tabIndex, placeable ->
                    placeable.placeRelative(
                        tabPositions[tabIndex].left.roundToPx(),
                        0
                    )
                }
                // The indicator is subcomposed only during placement, once every tab position is
                // known. It is measured to exactly the row size.
                subcompose(TabSlots.Indicator) { indicator(tabPositions) }.forEach {
                    it.measure(Constraints.fixed(tabRowWidth, maxTabHeight)).placeRelative(0, 0)
                }
            }
        }
    }
}

/**
 *  1. Measure all tabs based on max intrinsic width, with a min size coerced to minTouchTargetWidth.
 *  2. If the tabs exactly fill the row, return the measured widths.
 *  3. If there isn't enough space for all the tabs, we first try to shrink the largest tab to the next largest one.
 *  4. If that is not sufficient, we do a slightly more complicated calculation of the exact shrink size for that
 *     takes into account the number of tabs and the sum of the initially measured tab widths.
 *  5. If the row has space left over, we evenly divide the extra space into each tab.
 */
private fun calculateTabWidths(
    tabMeasurables: List<Measurable>,
    minTouchTargetWidth: Int,
    constraints: Constraints
): Map<Int, Int> {
    val tabRowWidth = constraints.maxWidth
    val tabPlaceables = buildList(tabMeasurables.size) {
        tabMeasurables.forEachIndexed { tabIndex, placeable ->
            val tabWidth = maxOf(placeable.maxIntrinsicWidth(constraints.maxHeight), minTouchTargetWidth)
            add(tabIndex to tabWidth)
        }
    }

    val initialExcessWidth = tabPlaceables.fold(0) { tabsWidth, (_, width) -> width + tabsWidth } - tabRowWidth

    if (initialExcessWidth > 0) {
        val descendingByTabWidth = tabPlaceables.sortedByDescending { it.second }
        val widestTabExpandGuard = descendingByTabWidth.mapIndexed { tabIndex, (originalTabIndex, tabWidth) ->
            if (tabIndex == descendingByTabWidth.size - 1) {
                // the last, smallest tab is capped at an even share of the row width
                originalTabIndex to minOf((tabRowWidth / tabPlaceables.size), tabWidth)
            } else {
                originalTabIndex to tabWidth
            }
        }

        // shrink the widest tabs until the excess width is absorbed
        val (spareWidth, maxWidth) = calculateExcessAndMaxWidthByTabWidth(tabWidthsDescending = widestTabExpandGuard, initialExcessWidth)

        var remaining = spareWidth
        // mutableMapOf keeps insertion order, so the loop below visits tabs widest first. The
        // early break depends on that order.
        val mutableTabRowWidths = widestTabExpandGuard.toMap(mutableMapOf())
        for ((tabIdx, tabWidth) in mutableTabRowWidths) {
            // Once the remainder is used up, the first tab already within the cap ends the loop,
            // since every later tab is narrower.
            if (tabWidth <= maxWidth && remaining <= 0) {
                break
            }
            if (remaining > 0) {
                mutableTabRowWidths[tabIdx] = maxWidth - 1
                remaining--
            } else {
                mutableTabRowWidths[tabIdx] = maxWidth
            }
        }

        return mutableTabRowWidths.toMap()
    } else if (initialExcessWidth < 0) {
        // Space left over in the row, add it to the tabs by an even distribution
        val fraction = -initialExcessWidth / tabPlaceables.size
        return tabPlaceables.map { (tabIdx, tabWidth) ->
            tabIdx to tabWidth + fraction
        }.toMap()
    } else {
        return tabPlaceables.toMap()
    }
}

/**
 * Shrinks the widest tabs step by step towards the next widest ones and returns the excess width
 * that is left over together with the width cap for the widest tabs.
 */
private fun calculateExcessAndMaxWidthByTabWidth(
    tabWidthsDescending: List<Pair<Int, Int>>,
    excessWidth: Int
): Pair<Int, Int> {
    var spareWidth = excessWidth
    var maxWidth = 0
    for (idx in 1 until tabWidthsDescending.size) {
        val (_, previousTabWidth) = tabWidthsDescending[idx - 1]
        val (_, tabWidth) = tabWidthsDescending[idx]
        // Lowering the first idx tabs to the next width frees the width difference once per tab.
        val excessForStep = (previousTabWidth - tabWidth) * idx
        if (excessForStep >= spareWidth) {
            // The spare is split evenly across the idx tabs. Any remainder is returned, so the
            // caller narrows that many tabs by one more pixel.
            val spareForAll = spareWidth / idx
            spareWidth -= spareForAll * idx
            maxWidth = previousTabWidth - spareForAll
            break
        }
        spareWidth -= excessForStep
        // If no step breaks the loop, the cap ends at the smallest width and the spare still holds
        // the excess that was not absorbed.
        maxWidth = tabWidth
    }
    return Pair(spareWidth, maxWidth)
}

/**
 * Measures every tab at its final width and at the shared row height.
 */
internal fun determineTabPlacement(
    tabMeasurables: List<Measurable>,
    tabRowHeight: Int,
    finalTabRowWidths: Map<Int, Int>
): List<Placeable> = buildList(tabMeasurables.size) {
    // Every index of tabMeasurables must have a width entry, or getValue throws.
    tabMeasurables.forEachIndexed { index, measurable ->
        add(
            measurable.measure(
                Constraints.fixed(
                    width = finalTabRowWidths.getValue(index),
                    height = tabRowHeight
                )
            )
        )
    }
}
