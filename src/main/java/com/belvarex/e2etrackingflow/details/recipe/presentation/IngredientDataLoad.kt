/*
 * Holds the loaded data for one recipe ingredient, grouping its serving, nutrition and version
 * details.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel

/**
 * The food info list model is nullable, so consumers must handle its absence.
 */
data class IngredientDataLoad(
    val servingsUiModel: ServingsUiModel,
    val versionId: String,
    val bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel?,
    val nutritionUiModel: NutritionUiModel
)
