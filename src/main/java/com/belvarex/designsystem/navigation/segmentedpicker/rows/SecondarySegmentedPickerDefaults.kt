/*
 * Supplies the secondary segmented picker's default colors, taken from the theme's system tokens,
 * and its fixed spacing values.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8

object SecondarySegmentedPickerDefaults {

    /**
     * Composable, so it can only be called during composition; each call builds a new colors
     * holder from the current theme tokens.
     */
    @Composable
    fun colors(): SecondarySegmentedPickerColors = SecondarySegmentedPickerColors(
        selectedTextColor = WWTheme.systemTokens.textDarkInverse,
        unselectedTextColor = WWTheme.systemTokens.textGreyInverse,
        indicatorColor = WWTheme.systemTokens.iconDarkInverse,
        dividerColor = WWTheme.systemTokens.border
    )

    val padding: Spacing12 = Spacing12
    val edgePadding: Spacing8 = Spacing8
    val rowTopPadding: Spacing4 = Spacing4
}
