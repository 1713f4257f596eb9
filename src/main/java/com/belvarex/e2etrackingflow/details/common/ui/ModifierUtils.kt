/*
 * Supplies two independent Modifier extensions: one paints a faint downward black gradient over an
 * element and raises its drawing order, the other measures content at full size but reports a
 * smaller layout size.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import com.belvarex.theme.colors.namedcolor.NamedColor

@Composable
fun Modifier.addGradientShadow(): Modifier {
    // The gradient runs from fully transparent to 5% black, and the infinite endY stretches it
    // over the element's whole height.
    return this
        .background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    NamedColor.BlackTransparent(0f).colorRef,
                    NamedColor.BlackTransparent(0.05f).colorRef
                ),
                startY = 0f,
                endY = Float.POSITIVE_INFINITY
            )
        )
        .zIndex(2f)
}

// Shrinks the layout by the given insets on each side and shifts the content so the edges are cut off.
fun Modifier.crop(
    horizontal: Dp,
    vertical: Dp,
): Modifier =
        layout { measurable: Measurable, constraints: Constraints ->
            fun Dp.toPxInt(): Int = toPx().toInt()

            // Measured with the incoming constraints, so a 100px-wide child with an 8px horizontal
            // inset reports 84px.
            val placeable = measurable.measure(constraints)
            layout(
                width = placeable.width - (horizontal * 2f).toPxInt(),
                height = placeable.height - (vertical * 2f).toPxInt(),
            ) {
                // placeRelative mirrors x in right-to-left layouts.
                placeable.placeRelative(
                    x = -horizontal.toPx().toInt(),
                    y = -vertical.toPx().toInt(),
                )
            }
        }
