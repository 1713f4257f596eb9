package com.belvarex.designsystem.inputs.rangeslider.material3

/**
 * Components of the RangeSlider
 */
private enum class RangeSliderComponents {
    /**
     * The two thumbs and the track are named as separate slider parts.
     */
    ENDTHUMB,
    STARTTHUMB,
    TRACK
}
