package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable

import com.belvarex.designsystem.inputs.rangeslider.material3.RangeSliderState
import com.belvarex.designsystem.inputs.rangeslider.material3.SliderColors

/**
 * Content of [RangeSlider] end thumb.
 * @param colors color scheme of [RangeSlider]
 * @param endInteractionSource interaction source for end thumb
 * @param enabled is [RangeSlider] enabled
 */
internal class EndThumbContent(
    private val colors: SliderColors,
    private val endInteractionSource: MutableInteractionSource,
    private val enabled: Boolean
) : @Composable (RangeSliderState) -> Unit {
    /**
     * The state argument is ignored; the thumb depends only on colors, the end interaction source
     * and enabled, so end-thumb presses never affect the start thumb.
     */
    @Composable
    override fun invoke(rangeSliderState: RangeSliderState) {
        RangeSlider.Thumb(
            colors,
            endInteractionSource,
            enabled = enabled
        )
    }
}
