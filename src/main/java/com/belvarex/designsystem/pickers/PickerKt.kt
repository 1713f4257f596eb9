/*
 * Draws a picker as a stack: a rounded band of rowHeight marks the center, and over it a row of
 * caller-supplied columns fades toward top and bottom through a gradient mask. The caller's
 * content runs in a PickerScopeImpl, so columns can read rowHeight and still use RowScope
 * modifiers. Nested scroll events from inside go to ConsumeAllNestedScrollConnection.
 */
@file:JvmName("PickerKt")

package com.belvarex.designsystem.pickers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing52
import com.belvarex.theme.spacing.WWSpacing
import com.belvarex.uicomponents.util.ConsumeAllNestedScrollConnection

@Composable
fun Picker(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceEvenly,
    horizontalPadding: WWSpacing = Spacing52,
    rowHeight: WWSpacing = Spacing36,
    content: @Composable PickerScope.() -> Unit
) {
    val color = remember { NamedColor.WhiteTransparent(.5f) }
    // Remembered without keys, so the gradient is built once and reused on recomposition; its
    // alpha scales the row's pixels: color's alpha at top and bottom, black900's alpha at the
    // middle.
    val brush = remember {
        Brush.verticalGradient(
            colorStops = *arrayOf(
                0f to color.colorRef,
                .5f to NamedColor.black900.colorRef,
                1f to color.colorRef
            )
        )
    }

    Box(
        modifier = modifier.nestedScroll(ConsumeAllNestedScrollConnection),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn before the Row, so it sits behind the columns; Center alignment places this band
        // at the picker's vertical middle, under the selected row.
        Box(
            modifier = Modifier
                .background(
                    color = PickerDefaults.colors().selectedRowBackground.colorRef,
                    shape = WWShape.RoundedCornerShape(
                        radius = Radius.Tiny
                    ).shape
                )
                .fillMaxWidth()
                .height(
                    height = rowHeight.dimen
                )
        )

        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(
                    horizontal = horizontalPadding.dimen
                )
                .fadingEdge(brush),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PickerScopeImpl(rowHeight, this).content()
        }
    }
}

/**
 * Offscreen compositing makes the DstIn blend mask only this layer's content; without it the mask
 * would also cut into what is already drawn behind, such as the selection band.
 */
private fun Modifier.fadingEdge(brush: Brush) =
    this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
