/*
 * Lists the outcomes the calculator reports to its view: validation errors, cleared or validated
 * nutrition values, loaded scan facts with their serving size, points updates, the alcohol toggle
 * and serving size changes. Because the class is sealed, a when over Event can be exhaustive
 * without an else branch.
 */
package com.belvarex.food.calculator.presentation

import com.belvarex.food.calculator.domain.model.NutritionValue
import com.belvarex.food.calculator.domain.model.NutritionalValueError

sealed class Event {
    data class NutritionError(val error: NutritionalValueError) : Event()
    data class AllValuesCleared(val nutritionValue: NutritionValue): Event()
    data class NutritionValidated(val nutritionValue: NutritionValue) : Event()
    data class LoadedNutritionFacts(
            val nutritionValue: NutritionValue,
            val servingSizeUpdated: ServingSizeUpdated
    ): Event()
    data class UpdatePointsSuccessful(val points: String) : Event()
    data class ToggleContainsAlcohol(val containsAlcohol: Boolean, val portionUnit: String) : Event()
    data class ServingSizeUpdated(val servingCount: Float, val portionUnit: String, val servingsText: String) : Event()
}
