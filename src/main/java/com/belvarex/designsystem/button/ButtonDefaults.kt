/*
 * Supplies size-keyed defaults and a colour set for WWButton. Padding, text style and icon size
 * each map the two ButtonSize values to theme tokens. colors reads theme system tokens during
 * composition. Its content and icon colours are derived from whatever backgroundColor is passed,
 * so overriding only the background also changes them. pressedBackgroundColor is stored as
 * backgroundColorActive.
 */
package com.belvarex.designsystem.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.contentColorFor
import com.belvarex.theme.iconColorFor
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle

/**
 * Holds no state; each result depends only on the arguments and, for colors, on the current theme.
 */
object ButtonDefaults {

    /**
     * Default button spacing for the content in a [WWButton]
     */
    fun contentPadding(buttonSize: ButtonSize): WWPaddingValues =
        when (buttonSize) {
            // LARGE pairs Spacing24 with Spacing12, matching the Spacing24 icon size below.
            ButtonSize.LARGE -> WWPaddingValues(Spacing24, Spacing12)
            ButtonSize.SMALL -> WWPaddingValues(Spacing16, Spacing8)
        }

    /**
     * Default text style for a [WWButton]
     */
    fun textStyle(buttonSize: ButtonSize): WWTextStyle =
        when (buttonSize) {
            // ButtonContent gives a LARGE label a 24.dp-high box and a SMALL one an 18.dp box. A
            // style change here may need those heights changed too.
            ButtonSize.LARGE -> WWTextStyle.labelLarge
            ButtonSize.SMALL -> WWTextStyle.labelMedium
        }

    /**
     * Default icon size for a [WWButton]
     */
    fun iconSize(buttonSize: ButtonSize): Dp =
        when (buttonSize) {
            // For the loading spinner, this size is reduced by the border width: 3.dp for LARGE
            // and 2.dp for SMALL.
            ButtonSize.LARGE -> Spacing24.dimen
            ButtonSize.SMALL -> Spacing16.dimen
        }

    /**
     * Default colors for a [WWButton]
     */
    @Composable
    fun colors(
        backgroundColor: NamedColor = WWTheme.systemTokens.fillBrandLight,
        pressedBackgroundColor: NamedColor = WWTheme.systemTokens.fillBrandLightActive,
        contentColor: NamedColor = contentColorFor(backgroundColor),
        iconColor: NamedColor = iconColorFor(backgroundColor),
        disabledBackgroundColor: NamedColor = WWTheme.systemTokens.fillDisabled,
        disabledContentColor: NamedColor = WWTheme.systemTokens.textDisabled,
        disabledIconColor: NamedColor = WWTheme.systemTokens.iconDisabled,
    ) =
        ButtonColors(
            backgroundColor = backgroundColor,
            backgroundColorActive = pressedBackgroundColor,
            contentColor = contentColor,
            iconColor = iconColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor,
            disabledIconColor = disabledIconColor,
        )
}
