/*
 * Maps an external ingredient back to the recipe's own ingredient by matching itemId, then asks
 * the activity to remove that entry.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.e2etrackingflow.data.models.Ingredient as ExternalIngredient

class BDSRecipeBuilderContentRemoveIngredient(
    private val ingredientList: List<Ingredient>,
    private val activity: BDSRecipeBuilderActivity
) : (ExternalIngredient?) -> Unit {
    override fun invoke(ingredient: ExternalIngredient?) {
        // Only the first entry with a matching itemId is removed; when no entry matches, the
        // method returns before the activity is called.
        val itemToRemove =
            ingredientList.firstOrNull { it.itemId == ingredient?.itemId } ?: return
        activity.removeIngredient(itemToRemove)
    }
}
