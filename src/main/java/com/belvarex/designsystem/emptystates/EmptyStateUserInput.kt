/*
 * Draws a placeholder box with a dashed, rounded border around up to two lines of text, and lets
 * the caller react to taps on it. The border is painted behind the content and clipped with the
 * theme's small shape. Taps give no visual ripple.
 */
package com.belvarex.designsystem.emptystates

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing56
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun EmptyStateUserInput(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Passed as the dash phase; 0 starts the dash pattern at the beginning of the path.
    val endAngle = 0F
    // Width and dash lengths are in pixels, not dp, so the dashes look smaller on denser screens.
    // The stroke is centred on the box edge, so the clip cuts off its outer half.
    val pathSearching =
        Stroke(
            width = 4F,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8F, 8F), endAngle),
        )
    val borderColor = WWTheme.systemTokens.borderDashed.colorRef
    val shape = WWTheme.shapes.small.shape
    // Remembered so the same source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
            modifier
                .clip(shape)
                .background(Color.Transparent, shape = shape)
                .drawBehind {
                    // Kept in step with the small shape token so the dashed line follows the
                    // clipped corners.
                    drawRoundRect(
                        color = borderColor,
                        cornerRadius = CornerRadius(Radius.Small.dimen.toPx()),
                        style = pathSearching,
                    )
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick?.invoke() },
                    enabled = true,
                ),
    ) {
        // The 56 dp minimum keeps the box from shrinking when the text is a single short line.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.defaultMinSize(minHeight = Spacing56.dimen),
        ) {
            // Padding comes before fillMaxWidth, so the text area is the full width minus 16 dp on
            // each side; longer text is cut with an ellipsis after two lines.
            WWText(
                text = text,
                modifier = Modifier
                    .padding(Spacing16.dimen)
                    .fillMaxWidth(),
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
