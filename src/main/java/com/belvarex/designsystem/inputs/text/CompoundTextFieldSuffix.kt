/*
 * Trailing content for a compound text field: plain text, or a toggle carrying its state, label
 * and callback.
 */
package com.belvarex.designsystem.inputs.text

sealed interface CompoundTextFieldSuffix {
    @JvmInline
    value class Text(
        val value: String,
    ) : CompoundTextFieldSuffix

    data class Toggle(
        val checked: Boolean,
        val contentDescription: String,
        val onCheckedChange: (Boolean) -> Unit,
    ) : CompoundTextFieldSuffix
}
