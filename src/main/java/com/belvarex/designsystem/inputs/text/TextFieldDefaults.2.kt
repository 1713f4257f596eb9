package com.belvarex.designsystem.inputs.text

import androidx.compose.runtime.compositionLocalOf
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Fallback used when no provider supplies text field colors, so every slot is
 * NamedColor.Unspecified and components read it without a null check.
 */
val LocalTextFieldColors = compositionLocalOf {
    TextFieldColors(
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
    )
}
