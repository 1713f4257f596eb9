package com.belvarex.food.details.food.presentation

import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.common.model.DetailsHeaderVeggiesUiModel
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.glp1.nutrition.model.Item

/**
 * Model class to hold nutrition and header models and selected servings in [State]
 */
data class SelectedServings(
    val headerUiModel: DetailsHeaderUiModel,
    val servingsUiModel: ServingsUiModel,
    val nutritionUiModel: NutritionUiModel,
    val nutritionItem: Item?,
    val veggiesUiModel: DetailsHeaderVeggiesUiModel? = null
)
