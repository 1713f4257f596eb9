package com.belvarex.designsystem.tooltips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Popup
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing16

/**
 * A common tooltip component that handles displaying tooltips above or below a specified anchor point
 * with a visible tooltip arrow.
 * The tooltip can be used to display informational messages, instructions, or additional details
 * related to a specific UI element.
 *
 * @param type The type of tooltip to render [Info, SMChart or LGChart].
 * @param tooltipPosition The position and alignment of the tooltip. This [TooltipPopupPosition]
 *        determines where the tooltip should be placed relative to its anchor(the info icon in case
 *        of tooltip with info icon or the value text in case of a chart tooltip) and its vertical alignment (above/below).
 * @param backgroundColor The background color of the tooltip. This is a [NamedColor].
 * @param onDismissRequest A callback to be invoked when the tooltip is dismissed. This is typically triggered
 *        when a click outside the tooltip's bounds is detected.
 * @param content The content to be displayed within the tooltip. This is a composable lambda function that
 *        defines the layout and information shown inside the tooltip bubble.
 */
@Composable
fun TooltipPopup(
    type: TooltipType,
    tooltipPosition: TooltipPopupPosition,
    backgroundColor: NamedColor,
    lineHeight: Dp? = null,
    variant: Variant = Variant.ON_LIGHT,
    lgPointerHorizontalSpacing: Dp = Spacing16.dimen,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Keyed on nothing, so this state survives recomposition and starts at the anchor centre.
    // Later changes to centerPositionX reach it only through the position provider's callback.
    val position: MutableFloatState = remember {
        mutableFloatStateOf(tooltipPosition.centerPositionX)
    }

    val (alignment, offset) = getAnchorOffset(tooltipPosition)

    // The provider is rebuilt when alignment, offset or centerPositionX change.
    val tooltipPositionProvider = remember(alignment, offset, tooltipPosition.centerPositionX) {
        TooltipAlignmentOffsetPositionProvider(
            alignment = alignment,
            offset = offset,
            centerPositionX = tooltipPosition.centerPositionX,
            onArrowPositionX = { position.floatValue = it }
        )
    }

    // The popup is placed by the provider, which writes the computed position back through
    // positionCallback. Because BubbleLayout reads position.floatValue, the arrow redraws at that
    // value.
    Popup(
        popupPositionProvider = tooltipPositionProvider,
        onDismissRequest = onDismissRequest
    ) {
        BubbleLayout(
            type = type,
            arrowPositionX = position.floatValue,
            backgroundColor = backgroundColor,
            content = content,
            alignment = tooltipPosition.alignment,
            variant = variant,
            lineHeight = lineHeight,
            lgPointerHorizontalSpacing = lgPointerHorizontalSpacing,
        )
    }
}


@Composable
private fun BubbleLayout(
    type: TooltipType,
    arrowPositionX: Float,
    backgroundColor: NamedColor,
    content: @Composable () -> Unit,
    alignment: TooltipAlignment,
    variant: Variant,
    lineHeight: Dp? = null,
    lgPointerHorizontalSpacing: Dp = Spacing16.dimen
) = when (type) {
    // Info and SMChart share one bubble layout and ignore variant, lineHeight and
    // lgPointerHorizontalSpacing. Only LGChart uses them.
    TooltipType.Info, TooltipType.SMChart -> TooltipBubbleLayout(
        arrowPositionX,
        backgroundColor,
        content,
        alignment
    )

    // The LGChart layout takes no backgroundColor, so the colour passed to TooltipPopup has no
    // effect for this type.
    TooltipType.LGChart -> LGChartBubbleLayout(
        arrowPositionX,
        content,
        alignment,
        variant,
        lineHeight,
        lgPointerHorizontalSpacing
    )

    else -> {}
}
