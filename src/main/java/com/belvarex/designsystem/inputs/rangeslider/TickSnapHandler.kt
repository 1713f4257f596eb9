package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.runtime.MutableState

import com.belvarex.designsystem.inputs.rangeslider.material3.snapValueToTick

/**
 * Handler that sets value snapped to tick.
 * @param tickFractions array of tick-mark fraction for [RangeSlider]
 * @param valueRange range of values
 * @param valueSnapped state to set value snapped
 */
internal class TickSnapHandler(
    private val tickFractions: FloatArray,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val valueSnapped: MutableState<ClosedFloatingPointRange<Float>>
) : (ClosedFloatingPointRange<Float>) -> Unit {
    /**
     * Each endpoint is snapped on its own against the same tick fractions, so start and end may
     * land on different ticks, or on the same tick.
     */
    override fun invoke(newValue: ClosedFloatingPointRange<Float>) {
        // The snapped range is stored in state, not reported; reporting happens elsewhere by
        // reading valueSnapped.
        RangeSlider.setValueSnapped(
            valueSnapped,
            snapValueToTick(
                current = newValue.start,
                tickFractions = tickFractions,
                minPx = valueRange.start,
                maxPx = valueRange.endInclusive
            )..snapValueToTick(
                current = newValue.endInclusive,
                tickFractions = tickFractions,
                minPx = valueRange.start,
                maxPx = valueRange.endInclusive
            )
        )
    }
}
