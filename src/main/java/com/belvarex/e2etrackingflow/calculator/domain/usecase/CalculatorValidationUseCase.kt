/*
 * Decides whether a calculator form is complete by building a region-specific list of required
 * field values and checking that none of them is null or blank. The region is fixed when the
 * object is built. The list starts from servings plus eight nutrients, and then the alcohol and
 * region rules adjust it.
 */
package com.belvarex.e2etrackingflow.calculator.domain.usecase

import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.networking.Region

class CalculatorValidationUseCase(
    private val region: Region
) {
    private fun getRequiredFields(
        nutritionValue: NutritionValue,
        servings: String?,
        containsAlcohol: Boolean
    ): MutableList<String?> {
        val requiredFields = mutableListOf(
            servings,
            nutritionValue.calories,
            nutritionValue.protein,
            nutritionValue.fat,
            nutritionValue.saturatedFat,
            nutritionValue.carbohydrates,
            nutritionValue.sugar,
            nutritionValue.sodium,
            nutritionValue.fiber
        )
        // Alcohol percentage is required only when the food is flagged as containing alcohol.
        if (containsAlcohol) {
            requiredFields.add(nutritionValue.percentAlcohol)
        }
        // Any region not listed here drops sodium and fiber and requires salt instead. The chained
        // also blocks run whether or not the first removal matched.
        when (region) {
            Region.UNITED_STATES -> {
                // In the US, added sugar becomes required only while this feature flag check
                // passes.
                if (isEnabled(FoodFeature.SODIUM_ADDEDSUGAR_CALCULATOR_FIELDS)) {
                    requiredFields.apply { add(nutritionValue.addedSugar) }
                }
            }
            Region.CANADA, Region.CANADA_FRENCH -> {}
            Region.AUSTRALIA, Region.NEW_ZEALAND -> requiredFields.remove(nutritionValue.fiber)
            Region.BRAZIL -> {
                requiredFields.remove(servings)
                requiredFields.remove(nutritionValue.sugar)
            }
            else -> requiredFields.remove(nutritionValue.sodium)
                .also { requiredFields.remove(nutritionValue.fiber) }
                .also { requiredFields.add(nutritionValue.salt) }
        }

        return requiredFields
    }

    internal fun areRequiredFieldsCompleted(
        nutritionValue: NutritionValue,
        servings: String?,
        containsAlcohol: Boolean
    ): Boolean {
        val requiredFields = getRequiredFields(nutritionValue, servings, containsAlcohol)
        // For example, a calories value made only of spaces makes this return false.
        return requiredFields.none { it.isNullOrBlank() }
    }
}
