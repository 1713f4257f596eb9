/*
 * Groups the header, tracking, servings, nutrition, menu and info-list UI models for the food
 * details screen into one immutable value.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModel
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.details.food.presentation.model.TrackFoodUiModel

data class DataLoad(
    val headerUiModel: DetailsHeaderUiModel,
    private val trackFoodUiModel: TrackFoodUiModel,
    val servingsUiModel: ServingsUiModel,
    val nutritionUiModel: NutritionUiModel,
    val menuUiModel: DetailsMenuUiModel,
    private val isFavorite: Boolean,
    val bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel
)
