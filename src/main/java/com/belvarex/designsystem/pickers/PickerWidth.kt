package com.belvarex.designsystem.pickers

import androidx.compose.ui.unit.Dp

/**
 * A sealed width for an element inside a picker.
 */
sealed interface PickerWidth {
    @JvmInline
    value class Fixed(val dimen: Dp) : PickerWidth

    @JvmInline
    value class Weighted(val weight: Float = 1f) :
        PickerWidth
}
