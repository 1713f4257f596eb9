package com.belvarex.designsystem.icons.legacy

import androidx.compose.ui.graphics.Color

/**
 * A model for icons.
 *
 * @property icon The [LegacyWWIcon] to display.
 * @property tint The color to use for the tint on the icon.
 */
public data class IconUiModel(
    val icon: LegacyWWIcon,
    val tint: Color? = null,
)
