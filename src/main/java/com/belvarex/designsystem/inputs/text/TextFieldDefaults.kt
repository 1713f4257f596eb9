/*
 * Supplies the default measurements, text styles, shape and color palette for text fields, drawing
 * them from the shared spacing, typography, shape and theme token sets. Sizes and styles are fixed
 * values held on the object, while colors come from the composable colors factory, which resolves
 * theme tokens at call time and lets callers override any single slot. LocalTextFieldColors
 * carries a palette down the composition. Its default holds NamedColor.Unspecified in every slot,
 * so reading it without a provider yields no real colors.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle
import androidx.compose.runtime.compositionLocalOf

@Suppress("MemberVisibilityCanBePrivate")
object TextFieldDefaults {

    val iconSize = Spacing24

    val contentSpacing = Spacing4

    /**
     * Two spacing tokens are passed positionally to WWPaddingValues; which axis or side each one
     * sets is decided by that class.
     */
    val textFieldContentPadding = WWPaddingValues(Spacing16, Spacing12)

    val trailingContentSpacing = Spacing8

    val singleLineMinHeight = Spacing64

    /**
     * Built directly from a Dp value rather than a spacing token, unlike singleLineMinHeight.
     */
    val multilineMinHeight = Dp(120f)

    /**
     * The label uses caption while focused and bodyLarge when unfocused and empty, the same style
     * as textStyle.
     */
    val labelTextStyleFocused = WWTextStyle.caption

    val labelTextStyleUnfocusedEmpty = WWTextStyle.bodyLarge

    val textStyle = WWTextStyle.bodyLarge

    val borderedFieldShape = WWShape.RoundedCornerShape(Radius.Small)

    /**
     * Must be called from composition because the defaults read WWTheme.systemTokens, so they
     * follow the current theme. Several slots share a token by default: helpText, label and suffix
     * all use textGreyInverse, and disabledContent, disabledHelpText and disabledLabel all use
     * textDisabled.
     */
    @Composable
    fun colors(
        background: NamedColor = WWTheme.systemTokens.inputFill,
        border: NamedColor = WWTheme.systemTokens.inputBorder,
        borderActive: NamedColor = WWTheme.systemTokens.inputBorderActive,
        clearIcon: NamedColor = WWTheme.systemTokens.iconGreyInverse,
        content: NamedColor = WWTheme.systemTokens.textDarkInverse,
        helpText: NamedColor = WWTheme.systemTokens.textGreyInverse,
        label: NamedColor = WWTheme.systemTokens.textGreyInverse,
        placeholder: NamedColor = WWTheme.systemTokens.textPlaceholder,
        icon: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
        suffix: NamedColor = WWTheme.systemTokens.textGreyInverse,
        disabledBackground: NamedColor = WWTheme.systemTokens.fillDisabled,
        disabledBorder: NamedColor = WWTheme.systemTokens.inputBorderDisabled,
        disabledContent: NamedColor = WWTheme.systemTokens.textDisabled,
        disabledHelpText: NamedColor = WWTheme.systemTokens.textDisabled,
        disabledIcon: NamedColor = WWTheme.systemTokens.iconDisabled,
        disabledLabel: NamedColor = WWTheme.systemTokens.textDisabled,
        errorBorder: NamedColor = WWTheme.systemTokens.inputBorderDestructive,
        errorLabel: NamedColor = WWTheme.systemTokens.textDestructive,
        errorHelpText: NamedColor = WWTheme.systemTokens.textDestructive,
    ): TextFieldColors =
        TextFieldColors(
            background,
            border,
            borderActive,
            clearIcon,
            content,
            helpText,
            label,
            placeholder,
            icon,
            suffix,
            disabledBackground,
            disabledBorder,
            disabledContent,
            disabledHelpText,
            disabledIcon,
            disabledLabel,
            errorBorder,
            errorLabel,
            errorHelpText,
        )
}

/**
 * compositionLocalOf, unlike staticCompositionLocalOf, tracks which composables read the value, so
 * providing a different palette recomposes only those readers.
 */
val LocalTextFieldColors = compositionLocalOf {
    // This fallback applies only when no ancestor provides a value; all nineteen slots are
    // NamedColor.Unspecified, so every state method on this instance picks Unspecified whatever
    // flags it gets.
    TextFieldColors(
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
        NamedColor.Unspecified,
    )
}
