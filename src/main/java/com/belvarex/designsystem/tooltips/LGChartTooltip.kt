/*
 * Shows a chart tooltip with a label and one or two value/label pairs, anchored to a requester
 * composable. The first overload measures the requester after layout. It turns those coordinates
 * into a TooltipPopupPosition through calculateTooltipPopupPosition and keeps the result in
 * remembered state. It then hands that position to the second overload, which draws TooltipPopup
 * only while showTooltip is true. Because the state starts as a default TooltipPopupPosition, the
 * first composition uses that default until the requester's coordinates arrive and trigger
 * recomposition.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The LG Chart Tooltip component is built on top of DesignSystem tooltip primitive component
 *
 * @param showTooltip - Determines whether the tooltip should be shown or not.
 * @param lgChartData - This object holds the needed data to create the LG chart tooltip.
 * @param modifier - [Modifier] applied to the tooltip content.
 * @param variant - Tooltip variant
 * @param pointerSpacing - Spacing used for the tooltip pointer
 * @param requesterView - A composable content that requesting the tooltip.
 */
@Composable
fun LGChartTooltip(
    showTooltip: Boolean,
    lgChartData: LGChartData,
    modifier: Modifier = Modifier,
    variant: Variant = Variant.ON_LIGHT,
    pointerSpacing: Dp = Spacing16.dimen,
    requesterView: @Composable () -> Unit
) {
    // The root of the current view hierarchy is read each composition and handed to
    // calculateTooltipPopupPosition together with the requester's layout coordinates.
    val view = LocalView.current.rootView
    // Remembering the state keeps the measured position across recompositions; without it every
    // recomposition would reset the popup to the default position.
    val tooltipPopupPosition = remember {
        mutableStateOf(TooltipPopupPosition())
    }
    // Reads the state's current value, so each write from the positioning callback below
    // recomposes this call with the new position.
    LGChartTooltip(
        showTooltip,
        lgChartData,
        tooltipPopupPosition.value,
        modifier,
        variant,
        pointerSpacing
    )
    // The Box exists to measure the requester's bounds; its callback runs after layout passes that
    // place it, so the stored position follows the requester when it moves.
    Box(modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
        tooltipPopupPosition.value =
            calculateTooltipPopupPosition(view, layoutCoordinates, lgChartData.alignment)
    }, contentAlignment = Alignment.TopStart) {
        requesterView.invoke()
    }
}

/**
 * Stateless overload where the caller supplies the position; it emits nothing at all when
 * showTooltip is false.
 */
@Composable
fun LGChartTooltip(
    showTooltip: Boolean,
    lgChartData: LGChartData,
    tooltipPosition: TooltipPopupPosition,
    modifier: Modifier = Modifier,
    variant: Variant = Variant.ON_LIGHT,
    pointerSpacing: Dp = Spacing16.dimen
) {
    if (showTooltip) {
        // Outside dismissal calls lgChartData.onDismissRequest only when dismissWhenClickOutside
        // is true, and a null callback is skipped; the modifier goes to the content, not to the
        // popup.
        TooltipPopup(
            type = lgChartData.type,
            tooltipPosition = tooltipPosition,
            backgroundColor = LGChartTooltipDefaults.background(),
            lineHeight = lgChartData.lineHeight,
            variant = variant,
            lgPointerHorizontalSpacing = pointerSpacing,
            onDismissRequest = {
                lgChartData.takeIf { it.dismissWhenClickOutside }?.onDismissRequest?.invoke()
            }
        ) {
            LGChartTooltipContent(
                labelText = lgChartData.labelText,
                firstContentValue = lgChartData.firstDataPoint.value,
                firstIndicationContentValue = lgChartData.firstDataPoint.label,
                modifier = modifier,
                secondContentValue = lgChartData.secondDataPoint?.value,
                secondIndicationContentValue = lgChartData.secondDataPoint?.label,
            )
        }
    }
}

/**
 * Stacks the overline label above a row of value/label pairs; the Column repeats the popup's
 * background color, clipped to the tiny theme shape.
 */
@Composable
private fun LGChartTooltipContent(
    labelText: String,
    firstContentValue: String,
    firstIndicationContentValue: String,
    modifier: Modifier,
    secondContentValue: String? = null,
    secondIndicationContentValue: String? = null,
) {
    Column(
        modifier = modifier.background(
            LGChartTooltipDefaults.background().colorRef,
            WWTheme.shapes.tiny.shape,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label has top padding but none at the bottom, and the row below has bottom padding
        // but none at the top, so no gap is added between them.
        WWText(
            text = labelText,
            modifier = Modifier.padding(
                start = Spacing12.dimen,
                top = Spacing8.dimen,
                end = Spacing12.dimen,
            ),
            color = LGChartTooltipDefaults.textColor(),
            textStyle = WWTextStyle.overline,
        )
        Row(
            modifier = Modifier.padding(
                start = Spacing12.dimen,
                end = Spacing12.dimen,
                bottom = Spacing8.dimen,
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Value and indication both align by baseline, so the larger header text and the
            // smaller label share one text line despite the Row's top alignment.
            WWText(
                text = firstContentValue,
                modifier = Modifier.alignByBaseline(),
                color = LGChartTooltipDefaults.textColor(),
                textStyle = WWTextStyle.headerSmall,
            )
            WWText(
                text = firstIndicationContentValue,
                modifier = Modifier
                    .padding(start = Spacing4.dimen, top = Spacing4.dimen, bottom = Spacing4.dimen)
                    .alignByBaseline(),
                color = LGChartTooltipDefaults.textColor(),
                textStyle = WWTextStyle.labelSmall,
            )
            // The second pair and its divider appear only when secondContentValue is non-null; a
            // second label without a value is never shown, and a value without a label shows an
            // empty label.
            secondContentValue?.let {
                // A 1dp-wide, Spacing24-tall bar with Spacing8 on each side separates the two
                // pairs; it has no baseline, so it sits at the Row's top.
                Divider(
                    modifier = Modifier
                        .padding(horizontal = Spacing8.dimen)
                        .height(Spacing24.dimen)
                        .width(1.dp),
                    color = LGChartTooltipDefaults.border().colorRef,
                )
                WWText(
                    text = it,
                    modifier = Modifier.alignByBaseline(),
                    color = LGChartTooltipDefaults.textColor(),
                    textStyle = WWTextStyle.headerSmall,
                )
                WWText(
                    text = secondIndicationContentValue ?: "",
                    modifier = Modifier
                        .padding(start = Spacing4.dimen, top = Spacing4.dimen, bottom = Spacing4.dimen)
                        .alignByBaseline(),
                    color = LGChartTooltipDefaults.textColor(),
                    textStyle = WWTextStyle.labelSmall,
                )
            }
        }
    }
}
