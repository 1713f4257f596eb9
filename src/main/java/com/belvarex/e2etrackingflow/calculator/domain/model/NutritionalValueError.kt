/*
 * Defines the closed set of nutrition check failures. The class is sealed and every case is an
 * object, so callers can match exhaustively with when, compare cases by identity and read
 * stringRes to look up the message.
 */
package com.belvarex.e2etrackingflow.calculator.domain.model

import com.belvarex.e2etrackingflow.R

/**
 * Nutritional value check failure types, each carrying its message string resource.
 */
sealed class NutritionalValueError(val stringRes: Int) {
    object FiberGreaterThanCarbError : NutritionalValueError(R.string.fiber_to_carbohydrates_check_failure)

    object SugarGreaterThanCarbError : NutritionalValueError(R.string.sugar_fiber_to_carbohydrates_check_failure)

    object AddedSugarGreaterThanSugarError : NutritionalValueError(R.string.added_sugar_greater_than_sugar_check_failure)

    object ProteinGreaterThanCalorieError : NutritionalValueError(R.string.protein_to_calories_check_failure)

    object SaturatedFatError : NutritionalValueError(R.string.fat_to_satfat_check_failure)

    /**
     * Unlike the cases above, this one is not a comparison between two nutrients; it reports
     * absent values instead.
     */
    object MissingNutritionValuesError : NutritionalValueError(R.string.calculator_scanner_invalid_field_error)
}
