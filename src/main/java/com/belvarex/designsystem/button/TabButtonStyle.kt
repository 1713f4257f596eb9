/*
 * Maps a tab's selected flag to fill, text, icon and border colors, and a segment position to a
 * corner shape. Each color function reads WWTheme, so it must run in composition; borderShape does
 * not.
 */
package com.belvarex.designsystem.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable

import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

/**
 * Custom Toggle style for Tab Buttons
 */
internal object TabButtonStyle {

  @Composable
  fun fillColor(isSelected: Boolean) =
    if (isSelected) WWTheme.systemTokens.fillNavTabActive.colorRef else WWTheme.systemTokens.fillNavTab.colorRef

  @Composable
  fun textColor(isSelected: Boolean) =
    if (isSelected) WWTheme.systemTokens.textBlueCornInverse.colorRef else WWTheme.systemTokens.textDarkInverse.colorRef

  @Composable
  fun iconTint(isSelected: Boolean) =
    if (isSelected) WWTheme.systemTokens.iconBlueCornInverse else WWTheme.systemTokens.iconDarkInverse

  /**
   * The width is BORDER_WIDTH in both states; only the color changes, to fillNone when the tab is
   * unselected.
   */
  @Composable
  fun borderStroke(isSelected: Boolean) =
    BorderStroke(
      width = BORDER_WIDTH,
      color = (if (isSelected) WWTheme.systemTokens.inputBorderActive else WWTheme.systemTokens.fillNone).colorRef,
    )

  /**
   * LEFT gets Radius.Small in its first and third corner arguments, RIGHT in its second and
   * fourth, and MIDDLE none.
   */
  fun borderShape(borderStyle: BorderStyle) =
    when (borderStyle) {
      BorderStyle.LEFT -> WWShape.RoundedCornerShape(Radius.Small, Radius.None, Radius.Small, Radius.None)
      BorderStyle.MIDDLE -> WWShape.RoundedCornerShape(Radius.None, Radius.None, Radius.None, Radius.None)
      BorderStyle.RIGHT -> WWShape.RoundedCornerShape(Radius.None, Radius.Small, Radius.None, Radius.Small)
    }
}
