/*
 * Provides a set of screen colors that depends on whether the system is in dark mode. A sealed
 * interface exposes three colors, and a data class holds those plus two private points colors. Two
 * composable companion getters build a new light or dark instance from the legacy palette each
 * time they are read, and a WWTheme extension picks between them.
 */
package com.belvarex.food.zeropointfoods.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors

sealed interface ZpfColors {

  val backButtonColor: Color
  val loadingBackgroundColor: Color
  val categoryHeaderBackground: Color

  /**
   * Both getters pass arguments by position, so reordering these parameters would silently swap
   * colors.
   */
  data class Colors(
      override val backButtonColor: Color,
      override val loadingBackgroundColor: Color,
      override val categoryHeaderBackground: Color,
      private val pointsTextColor: Color,
      private val pointsGradientBackgroundColors: List<Color>
  ): ZpfColors {

    companion object {

      val light: Colors
        @Composable
        get() {
          val ww100 = WWColors.light.ww100
          // The dark getter uses the same value, so this overlay does not change with the theme.
          val loadingBackgroundColor = Color(0x54000000)
          val ww050 = WWColors.light.ww050
          val ww500 = WWColors.light.ww500
          val pointsGradientBackgroundColors = listOf(WWColors.light.ww100, WWColors.light.ww110)
          return Colors(ww100, loadingBackgroundColor, ww050, ww500, pointsGradientBackgroundColors)
        }
      val dark: Colors
        @Composable
        get() {
          // These locals reuse the light getter's names but hold different dark shades. Position
          // alone decides which color each one becomes.
          val ww100 = WWColors.dark.ww120
          val loadingBackgroundColor = Color(0x54000000)
          val ww050 = WWColors.dark.ww530
          val ww500 = WWColors.dark.ww050
          val pointsGradientBackgroundColors = listOf(WWColors.light.ww110, WWColors.light.ww120)
          return Colors(ww100, loadingBackgroundColor, ww050, ww500, pointsGradientBackgroundColors)
        }
    }
  }
}

val WWTheme.zpfColors: ZpfColors
  /**
   * The receiver is never read, so the choice depends only on the system dark-mode setting.
   */
  @Composable get() = if (isSystemInDarkTheme()) ZpfColors.Colors.dark else ZpfColors.Colors.light
