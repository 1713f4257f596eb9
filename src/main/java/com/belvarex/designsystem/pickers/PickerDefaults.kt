/*
 * Supplies default picker colors taken from the current theme's system tokens.
 */
package com.belvarex.designsystem.pickers

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

public object PickerDefaults {

  /**
   * Marked composable, so it can only be called during composition.
   */
  @Composable
  public fun colors(): PickerColors =
    PickerColors(
      selectedRowBackground = WWTheme.systemTokens.fillNavTabActive,
      selectedTextColor = WWTheme.systemTokens.textDarkInverse,
      unselectedTextColor = WWTheme.systemTokens.textGreyInverse
    )
}
