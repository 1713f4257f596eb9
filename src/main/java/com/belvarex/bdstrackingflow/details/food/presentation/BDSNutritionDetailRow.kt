/*
 * Builds a food's nutrition details list in Compose, one labelled row per nutrient. Each public
 * composable reads one field of LoadedNutritionUiModel, multiplies it by servingsCoefficient,
 * passes the product through roundIfNotWhole(2) and appends a unit string. It then hands the label
 * and value to the private row composable, which sets the visual level: top-level nutrients get a
 * divider and subcategories get an indent. The order of rows on screen is set by whoever calls
 * these functions.
 */
package com.belvarex.bdstrackingflow.details.food.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.util.roundIfNotWhole
import com.belvarex.food.details.food.presentation.model.NutritionUiModel.LoadedNutritionUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

/**
 * Puts the label at the start and the value at the end, pushed apart by SpaceBetween and centred
 * vertically. Top-level rows get a labelLarge label. Subcategory rows get a bodyLarge label and a
 * Spacing16 start indent, so they read as children of the top-level row above them. The value
 * always uses bodyLarge.
 */
@Composable
private fun BDSNutritionDetailRow(
    type: String,
    value: String,
    subcategory: Boolean = false,
) {
    // The divider is emitted before the Row, so it sits above each top-level entry and separates
    // it from the group before it.
    if (!subcategory) {
        HorizontalDivider(color = WWTheme.systemTokens.border.colorRef)
    }

    val style =
        if (subcategory) {
            WWTextStyle.bodyLarge
        } else {
            WWTextStyle.labelLarge
        }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = if (subcategory) Spacing16.dimen else 0.dp,
                ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WWText(
            text = type,
            color = WWTheme.systemTokens.textDarkInverse,
            style = style,
        )
        WWText(
            text = value,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
        )
    }
}

/**
 * Emits nothing when weight is null. Otherwise the weight is converted to Float and scaled before
 * rounding; for example, weight 100 with coefficient 1.5 gives 150.0. The unit comes from
 * weightType rather than from a string resource.
 */
@Composable
fun BDSWeightNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    nutrition.weight?.let {
        BDSNutritionDetailRow(
            type = stringResource(R.string.weight),
            value = "${(it.toFloat() * nutrition.servingsCoefficient).roundIfNotWhole(2)} ${nutrition.weightType}",
        )
    }
}

/**
 * "%%" is an escaped percent sign, so the label becomes a percent sign, a space and the localized
 * alcohol title. The value is shown as stored and is not scaled by servingsCoefficient. The row is
 * omitted when percentAlcohol is null.
 */
@Composable
fun BDSAlcoholNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    nutrition.percentAlcohol?.let {
        BDSNutritionDetailRow(
            type = "%% %s".format(stringResource(R.string.calculator_alcohol_input_title)),
            value = it,
        )
    }
}

/**
 * Calories carry no unit suffix, unlike the gram and milligram rows.
 */
@Composable
fun BDSCaloriesNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_calories),
        value = "${(nutrition.calories?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)}",
    )
}

@Composable
fun BDSFatNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_fat),
        value =
            "${(nutrition.fat?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                stringResource(
                    R.string.gramsAbbr,
                ),
    )
}

/**
 * Marked as a subcategory, so it is indented under the preceding top-level row.
 */
@Composable
fun BDSSaturatedFatNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_saturated_fat),
        value =
            "${(nutrition.saturatedFat?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                stringResource(
                    R.string.gramsAbbr,
                ),
        subcategory = true,
    )
}

@Composable
fun BDSSaltNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_salt),
        value =
            "${(nutrition.salt?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                stringResource(
                    R.string.gramsAbbr,
                ),
    )
}

/**
 * Scaled like the gram rows, but followed by the milligrams abbreviation.
 */
@Composable
fun BDSSodiumNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_sodium),
        value =
            "${(nutrition.sodium?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                stringResource(
                    R.string.milligramsAbbr,
                ),
    )
}

@Composable
fun BDSCarbNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_carbohydrates),
        value =
            "${(nutrition.carbohydrates?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                stringResource(
                    R.string.gramsAbbr,
                ),
    )
}

/**
 * A null fiber shows "-" with no unit instead of going through the scaling path, and the row still
 * renders as a subcategory.
 */
@Composable
fun BDSFiberNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_fiber),
        value =
            if (nutrition.fiber == null) {
                "-"
            } else {
                "${(nutrition.fiber?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                    stringResource(R.string.gramsAbbr)
            },
        subcategory = true,
    )
}

/**
 * Sugar and added sugar are subcategories, like saturated fat and fiber.
 */
@Composable
fun BDSSugarNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_sugar),
        value =
            "${(nutrition.sugar?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                stringResource(
                    R.string.gramsAbbr,
                ),
        subcategory = true,
    )
}

@Composable
fun BDSAddedSugarNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_added_sugar),
        value =
            "${(nutrition.addedSugar?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                stringResource(
                    R.string.gramsAbbr,
                ),
        subcategory = true,
    )
}

/**
 * Protein is top-level, so it gets a divider and no indent.
 */
@Composable
fun BDSProteinNutritionDetailRow(nutrition: LoadedNutritionUiModel) {
    BDSNutritionDetailRow(
        type = stringResource(R.string.nutrition_protein),
        value =
            "${(nutrition.protein?.times(nutrition.servingsCoefficient))?.roundIfNotWhole(2)} " +
                stringResource(
                    R.string.gramsAbbr,
                ),
    )
}
