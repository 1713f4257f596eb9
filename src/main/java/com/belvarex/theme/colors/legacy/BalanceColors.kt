package com.belvarex.theme.colors.legacy

import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.namedcolor.NamedColor

/** The legacy Balance palette's tints, as the chat screens name them: the named colours' values. */
object BalanceColors {
    object Tints {
        val blurple700: Color get() = NamedColor.blurple700.colorRef
        val black040: Color get() = NamedColor.black040.colorRef
        val black020: Color get() = NamedColor.black020.colorRef
        val black080: Color get() = NamedColor.black080.colorRef
        val blurple100: Color get() = NamedColor.blurple100.colorRef
        val blurple300: Color get() = NamedColor.blurple300.colorRef
        val blurple400: Color get() = NamedColor.blurple400.colorRef
    }
}
