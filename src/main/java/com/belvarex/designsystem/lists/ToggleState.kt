/*
 * Pairs a toggle's checked value with an optional change callback, as an InputItemState.
 */
package com.belvarex.designsystem.lists

data class ToggleState(
    val checked: Boolean,
    val onCheckedChange: ((Boolean) -> Unit)?
) : InputItemState
