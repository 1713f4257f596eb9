/*
 * Groups the theme colors a picker uses for its selected row and its row text.
 */
package com.belvarex.designsystem.pickers

import com.belvarex.theme.colors.namedcolor.NamedColor

public data class PickerColors(
  public val selectedRowBackground: NamedColor,
  public val selectedTextColor: NamedColor,
  public val unselectedTextColor: NamedColor
)
