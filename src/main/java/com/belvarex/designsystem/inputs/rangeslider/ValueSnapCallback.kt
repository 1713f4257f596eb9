package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Callback that reports new [RangeSlider] value.
 * @param onValueChange callback for value change of [RangeSlider]
 * @param valueSnapped state that holds the value snapped
 */
internal class ValueSnapCallback(
    private val onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    private val valueSnapped: MutableState<ClosedFloatingPointRange<Float>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The current snapped state is read when the coroutine runs, so the reported value is the
        // latest snapped value, not the one at launch.
        onValueChange(RangeSlider.getValueSnapped(valueSnapped))
    }
}
