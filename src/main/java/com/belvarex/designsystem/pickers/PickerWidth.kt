package com.belvarex.designsystem.pickers

import androidx.compose.ui.unit.Dp

/**
 * A sealed width for an element inside a picker.
 */
sealed interface PickerWidth {
    @JvmInline
    value class Fixed(val dimen: Dp) : PickerWidth

    /**
     * Constructor is private, so instances cannot be created from outside this class.
     */
    @JvmInline
    value class Weighted private constructor(val weight: Float = 1f) :
        PickerWidth
}
