/*
 * Defines the closed set of events the nutrition calculator presentation emits, each carrying the
 * data that changed. Because the class is sealed, a `when` over Event can cover every case.
 */
package com.belvarex.e2etrackingflow.calculator.presentation

import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError

sealed class Event {
    data class AllValuesCleared(val nutritionValue: NutritionValue) : Event()
    data class NutritionError(val error: NutritionalValueError) : Event()
    /**
     * Carries the serving-size event inside the loaded facts, so one event updates both the
     * nutrition values and the serving fields.
     */
    data class LoadedNutritionFacts(
        val nutritionValue: NutritionValue,
        val servingSizeUpdated: ServingSizeUpdated
    ) : Event()
    /**
     * foodId is nullable, so handlers must accept a successful create that arrives without an id.
     */
    data class CreateFoodSuccessful(val foodId: String?) : Event()
    data class UpdatePointsSuccessful(val points: String) : Event()
    /**
     * servingsText defaults to null when only the count and unit are supplied.
     */
    data class ServingSizeUpdated(
        val servingCount: Float,
        val portionUnit: String,
        val servingsText: String? = null
    ) : Event()

    data class ToggleContainsAlcohol(val containsAlcohol: Boolean, val portionUnit: String) :
        Event()
}
