/*
 * One selectable option: its text, string id, value, mutable selection flag and optional caption.
 */
package com.belvarex.onboarding.compose.ui.model

public data class OptionsUiModel(
    public val text: String = "",
    public val stringId: String = "",
    public val value: String = "",
    public var isSelected: Boolean = false,
    public val captionText: String? = null
)
