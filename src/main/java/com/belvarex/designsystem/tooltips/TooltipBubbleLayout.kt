/*
 * Stacks the tooltip pointer and the content in a column with horizontal padding. The pointer goes
 * above the content for Top and below it for Bottom. Its offset comes from the pixel position
 * given in arrowPositionX, converted to dp.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing8

/**
 * Layout for tooltip showing pointer and content
 */
@Composable
internal fun TooltipBubbleLayout(
    arrowPositionX: Float,
    backgroundColor: NamedColor,
    content: @Composable () -> Unit,
    alignment: TooltipAlignment,
) {
    // Pixels per dp. Dividing arrowPositionX by this turns pixels into dp, so 300 px at density
    // 2.0 becomes 150.dp.
    val density = LocalDensity.current.density
    Column(
        modifier = Modifier.padding(
            horizontal = Spacing8.dimen
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For any alignment other than Top or Bottom, neither branch runs and only the content
        // shows. At most one pointer is composed, so the shared test tag matches a single node.
        if (alignment == TooltipAlignment.Top) {
            // call the TooltipPointer when its postition is on top
            TooltipPointer(type = alignment,
                offset = arrowPositionX.div(density).dp,
                modifier = Modifier.testTag("tooltip_pointer_tag"),
                fillColor = backgroundColor)
        }
        // The content sits between the two optional pointers, so the column order alone puts the
        // pointer on the right side.
        content()
        if (alignment == TooltipAlignment.Bottom) {
            // call the TooltipPointer when its postition is at bottom
            TooltipPointer(type = alignment,
                offset = arrowPositionX.div(density).dp,
                modifier = Modifier.testTag("tooltip_pointer_tag"),
                fillColor = backgroundColor)
        }
    }
}
