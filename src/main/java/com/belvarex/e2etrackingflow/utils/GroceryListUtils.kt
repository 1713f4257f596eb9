package com.belvarex.e2etrackingflow.utils

import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.recipe.presentation.DataLoad
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.grocerylist.data.model.GroceryListRecipe
import com.belvarex.food.grocerylist.data.model.IngredientPostRequest

object GroceryListUtils {
    fun createGroceryListRecipe(currentItem: DataLoad, sourceType: FoodSourceType?): GroceryListRecipe {
        return GroceryListRecipe(
            points = currentItem.points,
            sourceId = currentItem.versionId,
            title = currentItem.detailsHeaderUiModel.title,
            ingredients = currentItem.ingredientsUiModel.ingredients.toIngredientPostRequests(),
            imageUrl = currentItem.detailsHeaderUiModel.imageUrl.orEmpty(),
            prepTime = currentItem.detailsUiModel.preparationTime,
            source = sourceType?.name.orEmpty(),
            vegetables = currentItem.servingsUiModel.vegetableServings,
            protein = currentItem.proteinGrams,
            glp = currentItem.glpServings
        )
    }

    /**
     * A missing points value becomes 0; the unit is the display name of the portion matching
     * portionId, or empty.
     */
    private fun List<Ingredient>.toIngredientPostRequests() = map { ingredient ->
        IngredientPostRequest(
            points = ingredient.points ?: 0,
            quantity = ingredient.quantity,
            name = ingredient.food?.displayName.orEmpty(),
            sourceId = ingredient.itemId.orEmpty(),
            unit = ingredient.food?.getDefaultPortionWithId(ingredient.portionId.orEmpty())?.displayName.orEmpty(),
            portionWeight = ingredient.portionWeight,
            portionWeightType = ingredient.portionWeightType
        )
    }
}
