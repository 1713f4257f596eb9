/*
 * Defines the closed set of actions the calculator presentation layer handles, each carrying its
 * own inputs. Because Action is sealed, a when over it can cover every subtype without an else
 * branch.
 */
package com.belvarex.food.calculator.presentation

import com.belvarex.food.calculator.domain.model.NutritionValue
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel

sealed class Action {
	data class Load(val gramAbbreviation: String, val maxDigitsAfterDecimal: Int) : Action()
	object ShowNutritionScanner : Action()
	data class EditFood(
		val name: String,
		val servingCount: Float,
		val portionUnit: String,
		val nutritionValue: NutritionValue
	) : Action()

	data class CreateFood(
		val name: String,
		val servingCount: Float,
		val portionUnit: String,
		val nutritionValue: NutritionValue
	) : Action()

	data class ServingSizeChanged(
		val servingCount: Float,
		val portionUnit: String
	) : Action()

	/**
	 * servings is optional text, sent alongside the numeric servingCount.
	 */
	data class NutritionUpdated(
		val name: String,
		val nutritionValue: NutritionValue,
		val servings: String?,
		val portionUnit: String,
		val servingCount: Float
	) : Action()

	data class ToggleContainsAlcohol(val isChecked: Boolean, val portionUnit: String) : Action()
	object ClearAllValues : Action()
	object ResetEvent : Action()
	/**
	 * nutritionFacts may be null; the default serving count and unit come with it.
	 */
	data class LoadNutritionFacts(
		val nutritionFacts: NutritionFactsUiModel?,
		val maxDigitsAfterDecimal: Int,
		val defaultServingCount: Float,
		val defaultServingUnit: String
	) : Action()
}
