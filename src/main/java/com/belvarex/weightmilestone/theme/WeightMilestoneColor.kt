/*
 * Defines the color set for the weight milestone screen as a sealed interface with one data class
 * implementation, whose companion supplies light and dark instances built from theme colors during
 * composition.
 */
package com.belvarex.weightmilestone.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors

sealed interface WeightMilestoneColor {
  val badgesTitle: Color
  val appBarBackground: Color

  data class Colors(
    override val badgesTitle: Color,
    override val appBarBackground: Color,
    private val viewAll: Color
  ) : WeightMilestoneColor {
    companion object {
      val light: Colors
        /**
         * A getter rather than a stored value, so each read builds a new Colors from the current
         * theme and must happen inside a composable.
         */
        @Composable
        get() = Colors(
          badgesTitle = Color.Black,
          appBarBackground = WWTheme.wwColors.ww500,
          viewAll = WWColors.light.ww110

        )

      val dark: Colors
        @Composable
        get() = Colors(
          badgesTitle = Color.White,
          appBarBackground = WWTheme.wwColors.ww510,
          viewAll = WWColors.dark.ww120
        )
    }
  }
}
