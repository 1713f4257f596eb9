package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable

import com.belvarex.designsystem.inputs.rangeslider.material3.RangeSliderState
import com.belvarex.designsystem.inputs.rangeslider.material3.SliderColors

/**
 * Content of [RangeSlider] start thumb.
 * @param colors color scheme of [RangeSlider]
 * @param startInteractionSource interaction source for start thumb
 * @param enabled is [RangeSlider] enabled
 */
internal class StartThumbContent(
    private val colors: SliderColors,
    private val startInteractionSource: MutableInteractionSource,
    private val enabled: Boolean
) : @Composable (RangeSliderState) -> Unit {
    /**
     * The state argument is ignored; the thumb depends only on colors, the start interaction
     * source and enabled, so it shows pressed feedback from its own source.
     */
    @Composable
    override fun invoke(rangeSliderState: RangeSliderState) {
        RangeSlider.Thumb(
            colors,
            startInteractionSource,
            enabled = enabled
        )
    }
}
