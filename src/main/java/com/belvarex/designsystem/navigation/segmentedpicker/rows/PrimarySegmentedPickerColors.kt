/*
 * Holds the four colours of the primary segmented picker and builds the light and dark sets from
 * the current theme's system tokens. The factories are composable because they read theme values,
 * so they can only be called during composition.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.withAlpha

/**
 * Represents the colors used by segmented picker in different states.
 *
 */
@Immutable
internal data class PrimarySegmentedPickerColors(
    val selectedTextColor: NamedColor,
    val unselectedTextColor: NamedColor,
    val indicatorColor: NamedColor,
    val backgroundColor: NamedColor
) {
    companion object {
        @Composable
        fun light(): PrimarySegmentedPickerColors = PrimarySegmentedPickerColors(
            indicatorColor = WWTheme.systemTokens.bgLight,
            backgroundColor = WWTheme.systemTokens.fillNavTabActive,
            selectedTextColor = WWTheme.systemTokens.textBlueCornInverse,
            unselectedTextColor = WWTheme.systemTokens.textGreyInverse
        )

        /**
         * The dark set uses textLight for both text states and marks unselected tabs only by
         * dropping alpha to 0.75.
         */
        @Composable
        fun dark(): PrimarySegmentedPickerColors = PrimarySegmentedPickerColors(
            indicatorColor = WWTheme.systemTokens.fillBrandLight,
            backgroundColor = WWTheme.systemTokens.fillSpiralBg,
            selectedTextColor = WWTheme.systemTokens.textLight,
            unselectedTextColor = WWTheme.systemTokens.textLight.withAlpha(0.75f)
        )
    }
}
