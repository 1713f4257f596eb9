package com.belvarex.designsystem.inputs.text

import androidx.annotation.StringRes
import com.belvarex.designsystem.inputs.R

sealed interface MaxLengthType {
    val total: Int
    @get:StringRes val contentDescriptionRes: Int

    fun inputLength(input: String): Int
    /**
     * Counter label, e.g. "12/50" for a 12-character input with total 50.
     */
    fun toString(input: String) = "${inputLength(input)}/$total"

    data class Characters(override val total: Int) : MaxLengthType {
        init {
            // A zero or negative limit would make the counter meaningless, so construction fails
            // fast.
            require(total > 0) { "Total should be greater than 0" }
        }
        @StringRes override val contentDescriptionRes: Int = R.string.accessibility_character_count

        override fun inputLength(input: String) = input.length
    }

    //  add additional max length types here. If counting on a parameter other than character count,
    //  make sure to update the composable to show the correct number of characters in the helper
}
