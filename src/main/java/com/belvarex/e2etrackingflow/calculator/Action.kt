/*
 * Defines the closed set of actions, each a data class with its payload or a singleton object with
 * none; because Action is sealed, a when over it can be exhaustive without an else branch.
 */
package com.belvarex.e2etrackingflow.calculator

import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel

sealed class Action {

    /**
     * The nutrition facts may be null, and containsAlcohol is false when not given.
     */
    data class LoadNutritionFacts(
        val nutritionFacts: NutritionFactsUiModel?,
        val maxDigitsAfterDecimal: Int,
        val defaultServingCount: Float,
        val defaultServingUnit: String,
        val containsAlcohol: Boolean = false
    ) : Action()

    /**
     * Carries the servings as a nullable string alongside servingCount as a Float.
     */
    data class NutritionUpdated(
        val nutritionValue: NutritionValue,
        val servings: String?,
        val portionUnit: String,
        val servingCount: Float,
        val containsAlcohol: Boolean
    ) : Action()

    object ClearAllValues : Action()

    data class CreateFood(
        val name: String,
        val servingCount: Float,
        val portionUnit: String,
        val nutritionValue: NutritionValue,
        val isCrowdSourcedFood: Boolean = false
    ) : Action()

    object ResetEvent : Action()

    data class ServingSizeChanged(
        val servingCount: Float,
        val portionUnit: String
    ) : Action()


    /**
     * Only code in the same module can construct this, and its fields can be reassigned after
     * creation.
     */
    data class ToggleContainsAlcohol internal constructor(
        var isChecked: Boolean = false,
        var portionUnit: String
    ) : Action()

}
