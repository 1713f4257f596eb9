/*
 * Renders a list of three nutrition rows (protein, produce and points) from a UI model, with inset
 * dividers between them. The public composable formats each model value with formatToDefault and
 * pairs it with an icon, icon tint, label resource and unit resource. NutritionRow then lays these
 * out as an icon, a label that stretches, and a value with its unit at the end.
 */
package com.belvarex.bdstrackingflow.details.common.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.icons.icon
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun BDSGlp1FoodInfoList(
    bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel,
    modifier: Modifier = Modifier
) {
    ListContainer(
        modifier = modifier
    ) {
        // The protein and produce rows pass no textTint, so their labels use the same color as
        // their icons.
        NutritionRow(
            Protein.icon,
            WWTheme.systemTokens.glp1Protein,
            R.string.nutrition_protein,
            bdsGlp1FoodInfoListUiModel.protein.formatToDefault(),
            unitStringRes = Protein.DEFAULT_UNIT.abbreviation
        )

        Divider()

        NutritionRow(
            Produce.icon,
            WWTheme.systemTokens.glp1Produce,
            R.string.glp1_fruits_veggies_categories_title,
            bdsGlp1FoodInfoListUiModel.produce.formatToDefault(),
            unitStringRes = Produce.DEFAULT_UNIT.abbreviation
        )

        Divider()

        // Only the points row sets textTint, so its label color differs from its icon color. Its
        // unit comes from Points.Unit rather than from a DEFAULT_UNIT.
        NutritionRow(
            Points.icon,
            WWTheme.systemTokens.iconBlueCornInverse,
            R.string.points_unit,
            bdsGlp1FoodInfoListUiModel.points.formatToDefault(),
            textTint = WWTheme.systemTokens.textBlueCornInverse,
            unitStringRes = Points.Unit.abbreviation
        )
    }
}

@Composable
private fun Divider() {
    // The 16-unit horizontal inset matches the rows' horizontal padding, so each line stays
    // aligned with the row content.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = Spacing16.dimen),
        thickness = 1.dp,
        color = WWTheme.systemTokens.border.colorRef
    )
}

@Composable
private fun NutritionRow(
    icon: WWIcon.Tintable,
    iconTint: NamedColor,
    @StringRes textStringRes: Int,
    value: String,
    textTint: NamedColor? = null,
    @StringRes unitStringRes: Int
) {
    Row(
        modifier = Modifier.padding(vertical = Spacing12.dimen, horizontal = Spacing16.dimen),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen)
    ) {
        Icon(
            icon = icon,
            null,
            tint = iconTint
        )

        // weight(1f) makes the label take all leftover width, which pushes the value text to the
        // row's end edge.
        WWText(
            stringResource(textStringRes).capitalize(),
            Modifier.weight(1f),
            style = WWTextStyle.labelLarge,
            color = textTint ?: iconTint
        )

        // The unit resource is resolved to text first, then passed as the second format argument
        // after the value. This text keeps one fixed color, whatever the row's tints are.
        WWText(
            stringResource(R.string.value_with_unit_format, value, stringResource(unitStringRes)),
            style = WWTextStyle.labelLarge,
            color = WWTheme.systemTokens.textDarkInverse
        )
    }
}
