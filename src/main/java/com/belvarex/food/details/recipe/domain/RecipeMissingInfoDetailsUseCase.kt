/*
 * Flags a recipe when any ingredient has no sugar value on its default portion. The Brazil region
 * always returns false.
 */
package com.belvarex.food.details.recipe.domain

import com.belvarex.food.recipes.model.Recipe
import com.belvarex.networking.Region

class RecipeMissingInfoDetailsUseCase(private val regionProvider: Region.Provider) {

    fun isMissingInfo(recipe: Recipe): Boolean {
        if (regionProvider.getCurrentRegion() == Region.BRAZIL) return false
        // A null food, portion or nutrition also counts as missing. An empty ingredient list gives
        // false.
        recipe.ingredients.find { ingredient ->
            ingredient.food?.defaultPortion?.nutrition?.sugar == null
        }?.let {
            return true
        } ?: return false
    }
}
