/*
 * Builds a ServingsUiModel from FoodItemDetails. The details' own serving description wins, and
 * the servingDesc argument is used only when that description is null.
 */
package com.belvarex.food.details.food.presentation.model

import com.belvarex.food.details.food.domain.FoodItemDetails

class ServingsUiModelMapper {

    operator fun invoke(
        data: FoodItemDetails,
        servingDesc: String? = null
    ) = ServingsUiModel(
        servings = data.servingsInfo.servings,
        selectedPortion = data.portion,
        portions = data.item.portions,
        hasActivePortion = data.item.hasActivePortion(),
        servingDesc = data.servingsInfo.servingDesc ?: servingDesc
    )
}
