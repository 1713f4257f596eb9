package com.belvarex.designsystem.selections.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.typography.WWTextStyle

/**
 * Size-dependent shape, icon and text metrics, plus the default colors shared by every chip size.
 */
object ChipDefaults {

    internal fun chipCornerShape(
        chipSize: ChipSize,
    ) = when (chipSize) {
        // Only SQUARE gets small rounded corners. Every other size falls to the else branch and
        // gets fully rounded ends, including any size added later.
        ChipSize.SQUARE -> WWShape.RoundedCornerShape(Radius.Small)
        else -> WWShape.RoundedCornerShape(Radius.Full)
    }

    internal fun chipIconSize(chipSize: ChipSize) =
        when (chipSize) {
            // SMALL is the only size with an 18.dp icon. LARGE and SQUARE share Spacing20.
            ChipSize.SMALL -> 18.dp
            else -> Spacing20.dimen
        }

    internal fun chipLabelStyle(chipSize: ChipSize): WWTextStyle =
        when (chipSize) {
            // SMALL uses labelMedium. LARGE and SQUARE both use labelLarge, so SQUARE text matches
            // LARGE.
            ChipSize.SMALL -> WWTextStyle.labelMedium
            else -> WWTextStyle.labelLarge
        }

    /**
     * Creates a [ChipColors] that represents the default background, border, icon & label colors
     * used in a [Chip].
     *
     * @param background The background color of this [Chip] when enabled & unselected.
     * @param backgroundSelected The background color of this [Chip] when enabled and selected.
     * @param backgroundDisabled The background color of this [Chip] when not enabled.
     * @param border The border color of this [Chip] when enabled and unselected.
     * @param borderSelected The border color of this [Chip] when enabled and selected.
     * @param borderDisabled The border color of this [Chip] when not enabled.
     * @param icon The icon color of this [Chip] when enabled and unselected.
     * @param iconSelected The icon color of this [Chip] when enabled and selected.
     * @param iconDisabled The icon color of this [Chip] when not enabled.
     * @param label The label color of this [Chip] when enabled and unselected.
     * @param labelSelected The label color of this [Chip] when enabled and selected.
     * @param labelDisabled The label color of this [Chip] when not enabled.
     */
    @Composable
    internal fun colors(
        background: NamedColor = WWTheme.systemTokens.inputFill,
        backgroundSelected: NamedColor = WWTheme.systemTokens.fillSecondaryActive,
        backgroundDisabled: NamedColor = WWTheme.systemTokens.fillDisabled,
        border: NamedColor = WWTheme.systemTokens.inputBorder,
        borderSelected: NamedColor = WWTheme.systemTokens.inputBorderActive,
        borderDisabled: NamedColor = WWTheme.systemTokens.inputBorderDisabled,
        icon: NamedColor = WWTheme.systemTokens.iconDarkInverse,
        iconSelected: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
        iconDisabled: NamedColor = WWTheme.systemTokens.iconDisabled,
        label: NamedColor = WWTheme.systemTokens.textDarkInverse,
        labelSelected: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
        labelDisabled: NamedColor = WWTheme.systemTokens.textDisabled
    ) = ChipColors(
        background = background,
        backgroundSelected = backgroundSelected,
        backgroundDisabled = backgroundDisabled,
        border = border,
        borderSelected = borderSelected,
        borderDisabled = borderDisabled,
        icon = icon,
        iconSelected = iconSelected,
        iconDisabled = iconDisabled,
        label = label,
        labelSelected = labelSelected,
        labelDisabled = labelDisabled
    )
}
