/*
 * Bundles the header, servings and veggies UI models into one value; veggiesUiModel may be null,
 * so readers must handle its absence.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.common.model.DetailsHeaderVeggiesUiModel
import com.belvarex.food.details.recipe.presentation.model.ServingsUiModel

data class SelectedServings(
    val headerUiModel: DetailsHeaderUiModel,
    val servingsUiModel: ServingsUiModel,
    val veggiesUiModel: DetailsHeaderVeggiesUiModel?
)
