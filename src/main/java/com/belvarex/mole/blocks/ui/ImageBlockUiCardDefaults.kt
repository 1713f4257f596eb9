/*
 * Supplies the themed background color that ImageBlockUi paints behind its image.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.WWTheme

object ImageBlockUiCardDefaults {
    @get:Composable
    val imageDefault: Color
        get() = WWTheme.wwColors.ww520
}
