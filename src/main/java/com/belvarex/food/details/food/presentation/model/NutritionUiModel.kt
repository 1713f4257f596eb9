/*
 * Models a food's nutrition for display as either the NoNutrition case or a loaded set of values
 * that NutritionUiModelMapper fills from the selected portion.
 */
package com.belvarex.food.details.food.presentation.model

import com.belvarex.food.foods.model.NutritionNavigatorTag

sealed class NutritionUiModel {
    object NoNutrition : NutritionUiModel()
    /**
     * Nutrient fields are null wherever the source nutrition lacks them; pointsTags is private, so
     * code outside this class cannot read it.
     */
    data class LoadedNutritionUiModel(
        val servingsCoefficient: Float,
        val weight: Float?,
        val weightType: String?,
        val calories: Float?,
        val fat: Float?,
        val saturatedFat: Float?,
        val carbohydrates: Float?,
        val fiber: Float?,
        val sugar: Float?,
        val protein: Float?,
        val salt: Float?,
        val sodium: Float?,
        val addedSugar: Float?,
        val percentAlcohol: String?,
        private val pointsTags: List<NutritionNavigatorTag>?,
        val zpfComp: MutableMap<String, Float>?
    ) : NutritionUiModel()
}
