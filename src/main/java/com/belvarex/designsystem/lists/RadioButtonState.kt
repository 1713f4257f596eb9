/*
 * Pairs a radio button's selected flag with a required click callback.
 */
package com.belvarex.designsystem.lists

data class RadioButtonState(
    val selected: Boolean,
    val onClick: () -> Unit
) : InputItemState
