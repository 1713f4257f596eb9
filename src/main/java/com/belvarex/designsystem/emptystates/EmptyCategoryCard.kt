/*
 * Draws a placeholder card with a dashed rounded outline, a minimum size of 100 by 116 dp,
 * optional caller content and an optional centered label of up to two lines. The outer Box sets
 * the size, draws the outline, holds the accessibility description and handles taps. The inner
 * Column places the content slot first and the label below it. The label is hidden from
 * accessibility, so only the card's own description is read.
 */
package com.belvarex.designsystem.emptystates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The card takes taps even when onClick is null; the handler then does nothing, because it calls
 * onClick only through a safe call.
 */
@Composable
fun EmptyCategoryCard(
    text: String? = null,
    centerContent: @Composable ColumnScope.() -> Unit = {},
    onClick: (() -> Unit)? = null,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
) {
    // These are raw pixel values drawn in the draw scope, so they are not scaled by screen
    // density.
    val dashWidthPx = 4f
    val dashLengthPx = 8f

    // Equal on and off intervals give 8 px dashes with 8 px gaps, and phase 0 starts the outline
    // with a dash.
    val stroke = Stroke(
        width = dashWidthPx,
        pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLengthPx, dashLengthPx),
            phase = 0f
        )
    )
    val borderColor = WWTheme.systemTokens.borderDashed.colorRef

    // The minimum sizes are set before the caller's modifier, which is chained after them.
    Box(
        modifier = Modifier
            .widthIn(min = 100.dp)
            .heightIn(min = 116.dp)
            .then(modifier)
            .background(
                color = Color.Transparent,
                shape = WWShape.RoundedCornerShape(Radius.Medium).shape,
            )
            .drawBehind {
                // This is worked out inside the draw scope because toPx needs the current density.
                val cornerRadiusPx = Radius.Small.dimen.toPx()
                drawRoundRect(
                    color = borderColor,
                    cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                    style = stroke,
                )
            }
            .semantics(mergeDescendants = true) {
                // A null description becomes an empty string, and mergeDescendants gathers the
                // children's semantics into this node.
                this@semantics.contentDescription = contentDescription?:""
            }
            .noIndicationClickable(
                onClick = { onClick?.invoke() },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .widthIn(min = 100.dp)
                .heightIn(min = 116.dp)
                .align(Alignment.Center)
                .padding(
                    start = Spacing12.dimen,
                    top = Spacing24.dimen,
                    end = Spacing8.dimen,
                    bottom = Spacing24.dimen
                )
        ) {
            // Caller content goes first, at the top start of the padded column, and the label
            // follows it.
            centerContent()
            text?.let {
                WWText(
                    text = it,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Spacing8.dimen)
                        .clearAndSetSemantics { },
                    color = WWTheme.systemTokens.textDisabled,
                    style = WWTextStyle.labelMedium,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

    }
}
