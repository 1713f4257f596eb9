/*
 * Draws a centered chart legend row with a short dashed horizontal line followed by the formatted
 * daily target label. DailyTargetLegendComponent builds the label from a format resource plus a
 * second string resource, then places DottedLine before the text. When hasDailyTarget is false,
 * the row is fully transparent rather than removed, so it still takes its layout space.
 */
package com.belvarex.activity.chart.view.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.activity.R
import com.belvarex.activity.chart.utils.ActivityChartUtils
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing28
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun DailyTargetLegendComponent(target: Float = 0f, hasDailyTarget: Boolean = true) {
    val formatter = stringResource(R.string.chart_legend_value_format)
    val context = LocalContext.current
    // Only target is a remember key, so the label is rebuilt when the target changes, not when the
    // formatter or context change.
    val formattedTarget by remember(target) {
        val targetValue = ActivityChartUtils.getFormattedTarget(formatter, target)
        val dailyTarget = context.getString(R.string.chart_daily_target)
        mutableStateOf("$targetValue $dailyTarget")
    }

    // Merging descendants makes the dashed line and the label one accessibility node.
    Row(
        modifier = Modifier
            .padding(top = Spacing8.dimen)
            .fillMaxWidth()
            .testTag("activity_chart_daily_target_legend")
            .alpha(if (hasDailyTarget) 1f else 0f)
            .semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DottedLine()

        WWText(
            text = formattedTarget,
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.caption,
        )
    }
}

@Composable
private fun DottedLine() {
    // The fixed box gives the line a width of Spacing28 and a height of Spacing12, and the end
    // padding keeps a Spacing8 gap before the text.
    Box(
        modifier = Modifier
            .padding(end = Spacing8.dimen)
            .width(Spacing28.dimen)
            .height(Spacing12.dimen),
        contentAlignment = Alignment.TopStart
    ) {
        val pathColorRef = WWTheme.systemTokens.fillBrandLight.colorRef
        // Both states are remembered without keys, so the color read on first composition is
        // reused on later recompositions.
        val pathColor = remember { mutableStateOf(pathColorRef) }
        // The dash pattern is 10 pixels drawn, then 10 pixels skipped, starting at phase 0.
        val pathEffect = remember { mutableStateOf(PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)) }
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            val canvasWidth = size.width
            // The line runs from x 0 to the full canvas width at half the canvas height, so it
            // sits vertically centered in the box.
            val centerY = size.height / 2
            drawLine(
                color = pathColor.value,
                start = Offset(0.dp.toPx(), centerY),
                end = Offset(canvasWidth, centerY),
                strokeWidth = 2.dp.toPx(),
                pathEffect = pathEffect.value
            )
        }
    }
}
