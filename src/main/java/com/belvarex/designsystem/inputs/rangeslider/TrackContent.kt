/*
 * Fills the range slider's track slot: for the current RangeSliderState, it renders
 * RangeSlider.Track with the colors and enabled flag fixed at construction.
 */
package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.belvarex.designsystem.inputs.rangeslider.material3.RangeSliderState
import com.belvarex.designsystem.inputs.rangeslider.material3.SliderColors

/**
 * Content of the [RangeSlider] track.
 */
internal class TrackContent(
    private val colors: SliderColors,
    private val enabled: Boolean
) : @Composable (RangeSliderState) -> Unit {
    @Composable
    override fun invoke(rangeSliderState: RangeSliderState) {
        // The "track" test tag lets UI tests find this track node.
        RangeSlider.Track(
            rangeSliderState,
            Modifier.testTag("track"),
            colors,
            enabled
        )
    }
}
