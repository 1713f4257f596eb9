/*
 * Decides whether the calculator form has everything required for the configured region.
 * getRequiredFields builds a list of the entered values that are required: it starts from a shared
 * set, adds alcohol percentage when flagged and adjusts the list per Region.
 * areRequiredFieldsCompleted then demands that every entry be non-null and non-blank, and the
 * overload taking a name also requires a trimmed name of at least three characters.
 */
package com.belvarex.food.calculator.domain.usecase

import com.belvarex.food.app.FoodFeature
import com.belvarex.food.calculator.domain.model.NutritionValue
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.networking.Region

class CalculatorValidationUseCase(private val region: Region) {
    internal fun areRequiredFieldsCompleted(
        name: String,
        nutritionValue: NutritionValue,
        servings: String?,
        containsAlcohol: Boolean,
    ): Boolean {
        // Length is counted after trimming, so "  ab  " fails while " abc " passes.
        val areNameFieldsFilled = name.isNotEmpty() and (name.trim().length >= 3)
        return areNameFieldsFilled and areRequiredFieldsCompleted(nutritionValue, servings, containsAlcohol)
    }

    /**
     * Returns values, not field names. With no alcohol the shared list has nine entries, so any
     * other region ends with 9 - 2 + 1 = 8, Australia or New Zealand 8, Brazil 7, and the US 10
     * when the feature check passes.
     */
    internal fun getRequiredFields(
        nutritionValue: NutritionValue,
        servings: String?,
        containsAlcohol: Boolean,
    ): List<String?> {
        /* adding fields for all regions */
        val nutritionList =
            mutableListOf(
                servings,
                nutritionValue.calories,
                nutritionValue.protein,
                nutritionValue.fat,
                nutritionValue.saturatedFat,
                nutritionValue.carbohydrates,
                nutritionValue.sugar,
                nutritionValue.sodium,
                nutritionValue.fiber,
            )
        /* adding fields for alcohol percentage */
        if (containsAlcohol) {
            nutritionList.add(nutritionValue.percentAlcohol)
        }

        /* adding and removing fields specific to region */
        when (region) {
            Region.AUSTRALIA, Region.NEW_ZEALAND -> {
                // remove drops the first entry equal to the value, which may be an earlier field
                // holding the same text. Since only the values are checked, the completeness
                // result is the same either way.
                nutritionList.remove(nutritionValue.fiber)
            }
            Region.CANADA, Region.CANADA_FRENCH -> {
            }
            Region.BRAZIL -> {
                // These fields are not mandatory here
                nutritionList.remove(servings)
                nutritionList.remove(nutritionValue.sugar)
            }
            Region.UNITED_STATES -> {
                if (isEnabled(FoodFeature.SODIUM_ADDEDSUGAR_CALCULATOR_FIELDS)) {
                    nutritionList.add(nutritionValue.addedSugar)
                }
            }
            else -> {
                nutritionList.remove(nutritionValue.sodium)
                nutritionList.remove(nutritionValue.fiber)
                nutritionList.add(nutritionValue.salt)
            }
        }
        return nutritionList
    }

    internal fun areRequiredFieldsCompleted(
        nutritionValue: NutritionValue,
        servings: String?,
        containsAlcohol: Boolean,
    ): Boolean {
        val nutritionList = getRequiredFields(nutritionValue, servings, containsAlcohol)
        // A null, empty or whitespace-only entry makes the whole form incomplete.
        return nutritionList.all { !it.isNullOrBlank() }
    }
}
