/*
 * Builds the grocery-list request model for a recipe from its loaded detail state. Header, detail
 * and servings models supply the recipe fields, and a missing image, time or source type becomes
 * an empty or zero value. Each ingredient is mapped to a post request.
 */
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
            versionId = currentItem.versionId,
            title = currentItem.detailsHeaderUiModel.title,
            ingredients = currentItem.ingredientsUiModel.ingredients.toIngredientPostRequests(),
            imageUrl = currentItem.detailsHeaderUiModel.imageUrl.orEmpty(),
            time = currentItem.detailsUiModel.preparationTime ?: 0,
            recipeType = sourceType?.name.orEmpty(),
            vegetableServings = currentItem.servingsUiModel.vegetableServings,
            proteinGrams = currentItem.proteinGrams,
            glpServings = currentItem.glpServings
        )
    }

    /**
     * Null points become 0, and a missing food or item id becomes an empty string. The portion
     * name is looked up on the food by portionId and falls back to empty when any step is absent.
     */
    private fun List<Ingredient>.toIngredientPostRequests() = map { ingredient ->
        IngredientPostRequest(
            points = ingredient.points ?: 0,
            quantity = ingredient.quantity.toDouble(),
            title = ingredient.food?.displayName.orEmpty(),
            foodId = ingredient.itemId.orEmpty(),
            portion = ingredient.food?.getDefaultPortionWithId(ingredient.portionId.orEmpty())?.displayName.orEmpty(),
            portionWeight = ingredient.portionWeight,
            portionUnit = ingredient.portionWeightType
        )
    }
}
