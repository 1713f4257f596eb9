package com.belvarex.uicomponents.text

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/**
 * This style's font as an Android [Typeface], for views that draw text themselves (the charts); null when the
 * style names no font family.
 */
val TextStyle.typeface: Typeface?
    @Composable
    get() = fontFamily?.let {
        LocalFontFamilyResolver.current.resolve(
            it,
            fontWeight ?: FontWeight.Normal,
            fontStyle ?: FontStyle.Normal,
            fontSynthesis ?: FontSynthesis.All,
        ).value as? Typeface
    }
