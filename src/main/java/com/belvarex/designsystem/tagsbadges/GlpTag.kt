/*
 * Composables that draw nutrition tags for protein and produce amounts, as a row or one tag at a
 * time. GlpTagRow puts a ProteinTag and a ProduceTag side by side. Each of those formats its
 * amount in the chosen unit, builds a spoken description from the same formatted value, takes the
 * colours and icon from its Protein or Produce companion, and hands everything to the private
 * GlpTag. GlpTag maps those colours onto the shared Tag with fixed padding, text style and text
 * colour. The mergeDescendants flag is passed unchanged down to Tag.
 */
package com.belvarex.designsystem.tagsbadges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation_data.Grams
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Servings
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.GlpColors
import com.belvarex.theme.colors.colors
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle

/**
 * The caller's modifier applies only to the Row, and each child gets a plain Modifier. So sizing
 * or click modifiers affect the row as a whole, not either tag.
 */
@Composable
fun GlpTagRow(
    produce: Double,
    protein: Double,
    modifier: Modifier = Modifier,
    produceUnit: Servings.Units = Produce.DEFAULT_UNIT,
    proteinUnit: Grams.Units = Protein.DEFAULT_UNIT,
    mergeDescendants: Boolean = true,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
    ) {
        // Protein is always placed first and produce second, with Spacing8 between them. Top
        // alignment keeps the tags lined up when their heights differ.
        ProteinTag(
            protein = protein,
            unit = proteinUnit,
            modifier = Modifier,
            mergeDescendants = mergeDescendants,
        )

        ProduceTag(
            produce = produce,
            unit = produceUnit,
            modifier = Modifier,
            mergeDescendants = mergeDescendants,
        )
    }
}

@Composable
fun ProduceTag(
    produce: Double,
    modifier: Modifier = Modifier,
    unit: Servings.Units = Produce.DEFAULT_UNIT,
    mergeDescendants: Boolean = true,
) {
    // The colours and icon come from the Produce type, not from the amount, so every produce tag
    // looks the same whatever its value.
    val colors = Produce.colors
    val icon = Produce.icon
    // The visible text is the formatted number alone, with no unit suffix. The spoken text adds
    // the unit's full display name through the value_with_unit_format string.
    GlpTag(
        text = Produce(produce).format(unit),
        textContentDescription = stringResource(
            R.string.value_with_unit_format,
            Produce(produce).format(unit),
            stringResource(unit.displayName),
        ),
        icon = icon,
        iconContentDescription = stringResource(R.string.produce_tag_icon_content_description),
        colors = colors,
        modifier = modifier,
        mergeDescendants = mergeDescendants,
    )
}

@Composable
fun ProteinTag(
    protein: Double,
    modifier: Modifier = Modifier,
    unit: Grams.Units = Protein.DEFAULT_UNIT,
    mergeDescendants: Boolean = true,
) {
    // The abbreviation is resolved once here and is used only in the visible text.
    val abbreviation = stringResource(unit.abbreviation)
    val colors = Protein.colors
    val icon = Protein.icon
    GlpTag(
        text = Protein(protein).format(unit) + abbreviation,
        textContentDescription = stringResource(
            R.string.value_with_unit_format,
            Protein(protein).format(unit),
            stringResource(unit.displayName),
        ),
        icon = icon,
        iconContentDescription = stringResource(R.string.protein_tag_icon_content_description),
        colors = colors,
        modifier = modifier,
        mergeDescendants = mergeDescendants,
    )
}

@Composable
private fun GlpTag(
    text: String,
    textContentDescription: String,
    icon: WWIcon.Tintable,
    iconContentDescription: String,
    colors: GlpColors,
    modifier: Modifier = Modifier,
    mergeDescendants: Boolean = true,
) {
    // The light shade fills the background and the base shade tints the icon. The text colour
    // comes from a theme token rather than from GlpColors.
    Tag(
        backgroundColor = colors.light,
        textColor = WWTheme.systemTokens.textBlackToWhite,
        contentPadding = WWPaddingValues(Spacing8, Spacing4),
        icon = icon,
        iconColor = colors.base,
        iconContentDescription = iconContentDescription,
        text = text,
        textContentDescription = textContentDescription,
        textStyle = WWTextStyle.labelMedium,
        modifier = modifier,
        mergeDescendants = mergeDescendants,
    )
}
