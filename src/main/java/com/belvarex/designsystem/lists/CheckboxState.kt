/*
 * Pairs a checkbox's checked flag with an optional change callback.
 */
package com.belvarex.designsystem.lists

data class CheckboxState(
    val checked: Boolean,
    val onCheckedChange: ((Boolean) -> Unit)?
) : InputItemState
