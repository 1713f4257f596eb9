package com.belvarex.designsystem.titles

import androidx.compose.ui.text.style.TextAlign

/**
 * How a title's text lines up.
 */
enum class TitleTextAlign(val textAlign: TextAlign) {
    LEFT(TextAlign.Start),
    CENTER(TextAlign.Center),
}
