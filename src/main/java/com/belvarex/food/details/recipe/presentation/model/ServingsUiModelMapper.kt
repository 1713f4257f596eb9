/*
 * Builds a ServingsUiModel from two sources: servings and points per serving come from
 * servingsInfo, vegetable servings from the item's points info.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.details.recipe.domain.RecipeItemDetails

class ServingsUiModelMapper {
    operator fun invoke(data: RecipeItemDetails): ServingsUiModel {
        val itemPointsInfo = data.item.pointsInfo
        // Null pointsInfo yields null vegetable servings.
        val vegetableServings = itemPointsInfo?.vegetableServings
        val servingsInfo = data.servingsInfo
        return ServingsUiModel(
            servings = servingsInfo.servings,
            pointsPerServing = servingsInfo.pointsPerServing,
            vegetableServings = vegetableServings
        )
    }
}
