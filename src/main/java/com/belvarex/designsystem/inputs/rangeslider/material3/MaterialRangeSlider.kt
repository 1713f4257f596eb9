/*
 * Passes the value, range, steps, callbacks and interaction sources straight to material3's
 * RangeSlider and adapts its three slot lambdas. Each slot gets material3's state, wraps it in
 * this package's RangeSliderState and hands that wrapper to the caller's composable. Each thumb is
 * wrapped in a Box, so a description can be attached to it without changing how the caller draws
 * the thumb.
 */
package com.belvarex.designsystem.inputs.rangeslider.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.RangeSlider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Material 3's range slider (its drag, tap, step and semantics handling) with the thumbs and track
 * drawn from this package's [RangeSliderState], and a content description for each thumb.
 */
@Composable
fun MaterialRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    startInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    endInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    startContentDescription: String? = null,
    endContentDescription: String? = null,
    startThumb: @Composable (RangeSliderState) -> Unit,
    endThumb: @Composable (RangeSliderState) -> Unit,
    track: @Composable (RangeSliderState) -> Unit,
    steps: Int = 0,
) {
    // remember(state) keeps one wrapper per material3 state object across recompositions, so a new
    // RangeSliderState is built only when a different state object arrives. The Box puts the
    // description on the thumb's own node rather than on the whole slider.
    RangeSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        onValueChangeFinished = onValueChangeFinished,
        startInteractionSource = startInteractionSource,
        endInteractionSource = endInteractionSource,
        startThumb = { state ->
            Box(Modifier.described(startContentDescription)) { startThumb(remember(state) { RangeSliderState(state) }) }
        },
        endThumb = { state ->
            Box(Modifier.described(endContentDescription)) { endThumb(remember(state) { RangeSliderState(state) }) }
        },
        track = { state -> track(remember(state) { RangeSliderState(state) }) },
        steps = steps,
    )
}

/**
 * A null description adds no semantics at all; any non-null string, even an empty one, is set as
 * the description unchanged.
 */
private fun Modifier.described(description: String?): Modifier =
    if (description == null) this else semantics { contentDescription = description }
