/*
 * Bundles all UI models for a loaded food details view into one immutable value.
 */
package com.belvarex.food.details.food.presentation

import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.common.model.DetailsHeaderVeggiesUiModel
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.details.food.presentation.model.TrackFoodUiModel
import com.belvarex.glp1.nutrition.model.Item

/**
 * Only nutritionItem and veggiesUiModel are nullable, so consumers must handle their absence; the
 * other models are always present.
 */
data class DataLoad(
    val headerUiModel: DetailsHeaderUiModel,
    val trackFoodUiModel: TrackFoodUiModel,
    val servingsUiModel: ServingsUiModel,
    val nutritionUiModel: NutritionUiModel,
    val nutritionItem: Item?,
    val menuUiModel: DetailsMenuUiModel,
    val veggiesUiModel: DetailsHeaderVeggiesUiModel?,
    val missingInfoUiModel: MissingInfoUiModel,
)
