package com.belvarex.designsystem.inputs.rangeslider

import kotlin.math.roundToInt

/**
 * Callback that passes the new value of an Integer [RangeSlider] to its [onValueChange] callback.
 * @param onValueChange callback for value change of [RangeSlider]
 * @param valueRange range of values
 */
internal class StepValueChange(
    private val onValueChange: (IntProgression) -> Unit,
    private val valueRange: IntProgression
) : (ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(newValue: ClosedFloatingPointRange<Float>) {
        // Float values are rounded to the nearest Int, so 2.5 becomes 3 and 2.4 becomes 2.
        val newStart = newValue.start.roundToInt()
        val newEnd = newValue.endInclusive.roundToInt()
        val newValueRange = newStart..newEnd
        // The original step is kept, so callers receive a progression with the same spacing as
        // valueRange.
        onValueChange(newValueRange.step(valueRange.step))
    }
}
