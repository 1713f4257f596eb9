/*
 * Turns material3's slider colour set into the two lookups the range slider draws with.
 * SliderDefaults.colors builds material3's colours from the given values and wraps them.
 * SliderColors then picks a thumb or track colour from the enabled and active flags.
 */
package com.belvarex.designsystem.inputs.rangeslider.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.SliderColors as Material3SliderColors
import androidx.compose.material3.SliderDefaults as Material3SliderDefaults

/**
 * The colours of a range slider's thumbs and track, read from material3's [Material3SliderColors].
 */
@Immutable
class SliderColors internal constructor(internal val colors: Material3SliderColors) {

    /**
     * A disabled slider always uses the disabled thumb colour, whatever thumbColor was given.
     */
    fun thumbColor(enabled: Boolean): Color =
        if (enabled) colors.thumbColor else colors.disabledThumbColor

    /**
     * Enabled is tested before active. For example, enabled=false with active=true skips both
     * enabled branches and returns the disabled active track colour.
     */
    fun trackColor(enabled: Boolean, active: Boolean): Color = when {
        enabled && active -> colors.activeTrackColor
        enabled -> colors.inactiveTrackColor
        // Reached only when disabled, so the active part of the track is told apart from the rest
        // even then.
        active -> colors.disabledActiveTrackColor
        else -> colors.disabledInactiveTrackColor
    }
}

/**
 * Only six colours can be set here. The disabled track and tick colours are not parameters, so
 * they always take material3's defaults.
 */
object SliderDefaults {

    /**
     * The range slider's colours in material3's order; those not given come from the
     * MaterialTheme, as in [Material3SliderDefaults.colors].
     */
    @Composable
    fun colors(
        thumbColor: Color = Color.Unspecified,
        activeTrackColor: Color = Color.Unspecified,
        activeTickColor: Color = Color.Unspecified,
        inactiveTrackColor: Color = Color.Unspecified,
        inactiveTickColor: Color = Color.Unspecified,
        disabledThumbColor: Color = Color.Unspecified,
    ): SliderColors = SliderColors(
        Material3SliderDefaults.colors(
            thumbColor = thumbColor,
            activeTrackColor = activeTrackColor,
            activeTickColor = activeTickColor,
            inactiveTrackColor = inactiveTrackColor,
            inactiveTickColor = inactiveTickColor,
            disabledThumbColor = disabledThumbColor,
        )
    )
}
