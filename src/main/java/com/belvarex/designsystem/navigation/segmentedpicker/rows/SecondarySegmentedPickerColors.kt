/*
 * Groups the named colors for a secondary segmented picker's text, indicator and divider.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.rows

import com.belvarex.theme.colors.namedcolor.NamedColor

data class SecondarySegmentedPickerColors(
    val selectedTextColor: NamedColor,
    val unselectedTextColor: NamedColor,
    val indicatorColor: NamedColor,
    val dividerColor: NamedColor
)
