/*
 * Gives the table theme colors, which read the composition's theme and so can only be used from
 * composable code.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.content.LocalMoleColorScheme
import com.belvarex.theme.WWTheme

object TableDefaults {

  val dividerColor: Color @Composable get() = WWTheme.wwColors.ww530

  @Composable
  fun headerBackgroundColor(): Color =
    if (MoleColorScheme.BRIGHT == LocalMoleColorScheme.current) {
      WWTheme.wwColors.ww520
    } else {
      WWTheme.wwColors.ww500
    }
}
