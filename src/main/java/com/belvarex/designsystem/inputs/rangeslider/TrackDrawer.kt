package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import com.belvarex.designsystem.inputs.rangeslider.material3.RangeSliderState

/**
 * Drawer for track of the [RangeSlider].
 * @param trackHeight height of the [RangeSlider] track
 * @param inactiveTrackColor color of the inactive parts of the track
 * @param trackCap stroke cap for track
 * @param rangeSliderState state of [RangeSlider]
 * @param activeTrackColor color of the active parts of the track
 */
internal class TrackDrawer(
    private val trackHeight: Dp,
    private val inactiveTrackColor: Color,
    private val trackCap: StrokeCap,
    private val rangeSliderState: RangeSliderState,
    private val activeTrackColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val isRtl = canvas.layoutDirection == LayoutDirection.Rtl
        val sliderStart = Offset(0f, canvas.center.y)
        val sliderEnd = Offset(canvas.size.width, canvas.center.y)

        // In RTL the value axis runs right to left, so the start value maps to the canvas's right
        // edge.
        val sliderValueStart = if (isRtl) sliderEnd else sliderStart
        val sliderValueEnd = if (isRtl) sliderStart else sliderEnd

        // Stroke width is converted with the canvas density, so the same Dp gives the same visual
        // thickness on any screen.
        val strokeWidth = with(canvas) { trackHeight.toPx() }

        // Inactive track
        canvas.drawLine(
            inactiveTrackColor,
            sliderValueStart,
            sliderValueEnd,
            strokeWidth = strokeWidth,
            cap = trackCap
        )

        // Linear interpolation along the axis; for example a width of 200px with start fraction
        // 0.25 gives x = 50 in LTR and x = 150 in RTL.
        val sliderActiveValueStart = Offset(
            x = sliderValueStart.x + (sliderValueEnd.x - sliderValueStart.x) *
                rangeSliderState.coercedActiveRangeStartAsFraction,
            y = canvas.center.y
        )

        // Uses the coerced fraction, like the start, so the active segment stays within the track
        // even when the state value lies outside the range.
        val sliderActiveValueEnd = Offset(
            x = sliderValueStart.x + (sliderValueEnd.x - sliderValueStart.x) *
                rangeSliderState.coercedActiveRangeEndAsFraction,
            y = canvas.center.y
        )

        // Active track
        canvas.drawLine(
            activeTrackColor,
            sliderActiveValueStart,
            sliderActiveValueEnd,
            strokeWidth = strokeWidth,
            cap = trackCap
        )
    }
}
