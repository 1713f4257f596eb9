/*
 * Lists each kind of nutrition check failure as a singleton object under a sealed parent. Each one
 * carries the Android string resource id of its message in stringRes, so a when over them can be
 * exhaustive.
 */
package com.belvarex.food.calculator.domain.model

import com.belvarex.food.R

sealed class NutritionalValueError(val stringRes: Int) {
    object SaturatedFatError : NutritionalValueError(R.string.fat_to_satfat_check_failure)
    object FiberGreaterThanCarbError : NutritionalValueError(R.string.fiber_to_carbohydrates_check_failure)
    object SugarGreaterThanCarbError : NutritionalValueError(R.string.sugar_fiber_to_carbohydrates_check_failure)
    object ProteinGreaterThanCalorieError : NutritionalValueError(R.string.protein_to_calories_check_failure)
    object AddedSugarGreaterThanSugarError : NutritionalValueError(R.string.added_sugar_greater_than_sugar_check_failure)
}
