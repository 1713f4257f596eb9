/*
 * Arranges children left to right, wrapping to a new line when the next one would pass the maximum
 * width. Measurement groups placeables into MeasuredRow records of summed width and tallest
 * height. Their totals, clamped to the constraints, size the layout, and placement stacks the
 * rows, offsetting each by the alignment.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Lays out measurables in a wrapping row, each line with its given alignment.
 */
@Composable
fun SimpleFlowRow(
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable () -> Unit
) = Layout(
    content = content,
    modifier = modifier,
    measurePolicy = remember(alignment) {
        // Keyed on alignment, so the policy is rebuilt only when the alignment changes.
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {

                val rows = mutableListOf<MeasuredRow>()

                measurables.forEach { measurable ->

                    val lastRow = rows.lastOrNull()
                    // A zero minWidth lets children be narrower than the parent's minimum, while
                    // maxWidth still caps them.
                    val placeable = measurable.measure(
                        constraints.copy(minWidth = 0)
                    )

                    // The first child, or one whose width would overflow the last row, starts a
                    // new row instead.
                    if (lastRow != null && lastRow.width + placeable.width <= constraints.maxWidth) {
                        // add to current row
                        lastRow.items.add(placeable)
                        lastRow.width += placeable.width
                        lastRow.height = maxOf(lastRow.height, placeable.height)
                    } else {
                        rows.add(
                            MeasuredRow(mutableListOf(placeable), placeable.width, placeable.height)
                        )
                    }
                }

                val width = rows.maxOfOrNull { it.width } ?: 0
                // Adds one per row after the first; maxOf keeps the extra at zero when there are
                // no rows.
                val height = rows.sumOf { it.height } + maxOf(rows.size - 1, 0)

                val widthWithConstraints = width.coerceIn(constraints.minWidth, constraints.maxWidth)

                return layout(
                    widthWithConstraints,
                    height.coerceIn(constraints.minHeight, constraints.maxHeight)
                ) {
                    var y = 0
                    rows.forEach { row ->
                        var x = when (alignment) {
                            Alignment.Start -> 0
                            Alignment.CenterHorizontally -> (widthWithConstraints - row.width) / 2
                            // Example: with maxWidth 100, minWidth 0 and widths 40, 50, 30, the
                            // rows are 90 and 30 wide and the layout is 90 wide, so End puts the
                            // second row at x = 60 and CenterHorizontally at x = 30.
                            Alignment.End -> widthWithConstraints - row.width
                            else -> throw Exception("unsupported alignment")
                        }
                        row.items.forEach { placeable ->
                            placeable.place(x, y)
                            x += placeable.width
                        }
                        // Each row starts just below the previous row's tallest child.
                        y += row.height
                    }
                }
            }
        }
    }
)
