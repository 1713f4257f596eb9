/*
 * Lays out a chart tooltip bubble as a column that holds the caller's content and, when a pointer
 * height is given, a thin vertical pointer line. The line goes above the content for Top alignment
 * and below it for Bottom alignment. LGChartTooltipPointer turns the arrow's pixel X into dp and
 * offsets the line to that point.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
public fun LGChartBubbleLayout(
    arrowPositionX: Float,
    content: @Composable () -> Unit,
    alignment: TooltipAlignment,
    variant: Variant,
    lineHeight: Dp? = null,
    horizontalSpacing: Dp =
        Spacing16.dimen,
) {
    Column(
        modifier =
            Modifier.padding(horizontal = Spacing8.dimen, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null lineHeight means no pointer is drawn for either alignment.
        if ((alignment == TooltipAlignment.Top) && (lineHeight != null)) {
            LGChartTooltipPointer(
                lineHeight,
                arrowPositionX,
                variant,
                horizontalSpacing
            )
        }
        content()
        if ((alignment == TooltipAlignment.Bottom) && (lineHeight != null)) {
            LGChartTooltipPointer(
                lineHeight,
                arrowPositionX,
                variant,
                horizontalSpacing
            )
        }
    }
}

@Composable
private fun LGChartTooltipPointer(
    lineHeight: Dp,
    arrowPositionX: Float,
    variant: Variant,
    spacing: Dp = Spacing16.dimen,
) {
    // The density is needed to turn arrowPositionX, which is in pixels, into dp.
    val density = LocalDensity.current.density
    // The variant picks the border token: ON_DARK uses borderLight and ON_LIGHT uses border.
    val color =
        when (variant) {
            Variant.ON_LIGHT -> WWTheme.systemTokens.border.colorRef
            Variant.ON_DARK -> WWTheme.systemTokens.borderLight.colorRef
        }
    // The X offset is the pixel position divided by density, minus spacing, minus half of the 1.dp
    // line width, which centres the line on the point. For example, 300f at density 2 gives 150dp
    // minus spacing minus 0.5dp.
    Divider(
        modifier =
            Modifier.offset(x = (arrowPositionX / density).dp - spacing - 0.5.dp, y = 0.dp)
                .padding(horizontal = Spacing8.dimen, vertical = 0.dp)
                .height(lineHeight)
                .width(1.dp)
                .testTag("large_tooltip_pointer"),
        color = color,
    )
}
