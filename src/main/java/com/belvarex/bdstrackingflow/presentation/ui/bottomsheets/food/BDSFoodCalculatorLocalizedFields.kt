package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.networking.Region

// Entry point that picks the labels for the nutrition calculator fields by region.
@Composable
fun CalculatorFieldsLabelsBDS(
    nutritionalValueError: NutritionalValueError? = null,
    region: Region,
    containsAlcohol: Boolean,
    nutritionalValue: NutritionValue,
    onNutritionValueUpdated: (NutritionValue) -> Unit
) {
    // Every branch passes the same four arguments; only the composable chosen differs, so a new
    // region needs just a new case here. Regions not listed fall to else and render nothing, with
    // no error raised.
    when (region) {
        Region.UNITED_STATES -> CalculatorFieldsLabels_US(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionalValue = nutritionalValue
        )

        // English and French Canada share one layout, so any language-specific text is resolved
        // outside this switch.
        Region.CANADA, Region.CANADA_FRENCH -> CalculatorFieldsLabels_CA(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionalValue = nutritionalValue
        )

        // Australia and New Zealand use the same fields.
        Region.AUSTRALIA, Region.NEW_ZEALAND -> CalculatorFieldsLabels_AU_ZN(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionalValue = nutritionalValue
        )

        Region.BRAZIL -> CalculatorFieldsLabels_BR(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionalValue = nutritionalValue
        )

        // These European regions and the United Kingdom share one generic label set; moving a
        // region out means adding its own case above this one.
        Region.FRANCE, Region.BELGIUM, Region.BELGIUM_FRENCH, Region.GERMANY, Region.NETHERLANDS, Region.SWEDEN,
        Region.SWITZERLAND_GERMAN, Region.SWITZERLAND_FRENCH, Region.UNITED_KINGDOM -> CalculatorFieldsLabels_OtherRegions(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionalValue = nutritionalValue
        )

        // Other regions show no calculator fields.
        else -> {}
    }
}
