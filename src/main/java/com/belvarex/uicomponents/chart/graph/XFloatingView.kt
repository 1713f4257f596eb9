/*
 * Places one child so its horizontal centre sits at xPosition, clamped between the start and end
 * padding, with its bottom edge bottomPadding pixels above the layout's bottom. Paddings are
 * turned into whole pixels first, and the measure policy is remembered on xPosition and those
 * pixel values, so it is rebuilt whenever any of them changes.
 */
package com.belvarex.uicomponents.chart.graph

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Works as floating view and position it at x position
 */
@Composable
fun XFloatingView(
    xPosition: Float,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val startPadding = with(density) { contentPadding.calculateStartPadding(layoutDirection).roundToPx() }
    val endPadding = with(density) { contentPadding.calculateEndPadding(layoutDirection).roundToPx() }
    val bottomPadding = with(density) { contentPadding.calculateBottomPadding().roundToPx() }
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = remember(xPosition, startPadding, endPadding, bottomPadding) {
            // Only the first child is measured and placed.
            MeasurePolicy { measurables, constraints ->
                val placeable = measurables.first().measure(constraints)
                // For example, xPosition 100 and width 40 give 80, which stays inside 16..244 when
                // maxWidth is 300 and both paddings are 16; xPosition 10 gives -10, which is
                // raised to 16.
                val x = (xPosition - placeable.width / 2f).toInt().coerceIn(
                    startPadding, constraints.maxWidth - placeable.width - endPadding
                )
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeable.place(x, constraints.maxHeight - placeable.height - bottomPadding)
                }
            }
        }
    )
}
