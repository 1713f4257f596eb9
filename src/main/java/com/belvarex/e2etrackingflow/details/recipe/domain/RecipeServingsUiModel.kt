/*
 * Builds the servings display state from loaded recipe details. A servingDesc already stored in
 * servingsInfo takes priority over the one passed in.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

class RecipeServingsUiModel {
    operator fun invoke(
        data: RecipeItemDetails,
        argumentsQuantity: Float = 0f,
        servingDesc: String? = null,
    ): ServingsUiModel {
        // Only a positive quantity overrides the stored servings. With the default 0f, 2f stays
        // 2f; passing 3f shows 3f.
        val servings = when {
            argumentsQuantity > 0f -> argumentsQuantity
            else -> data.servingsInfo.servings
        }
        return ServingsUiModel(
            servings = servings,
            pointsPerServing = data.servingsInfo.pointsPerServing,
            vegetableServings = data.item.pointsInfo?.vegetableServings,
            servingDesc = data.servingsInfo.servingDesc ?: servingDesc,
        )
    }
}
