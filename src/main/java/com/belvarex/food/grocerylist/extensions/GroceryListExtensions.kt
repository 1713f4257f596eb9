/*
 * Maps recipe ingredients to grocery-list post requests one by one, keeping list order. Nullable
 * fields are filled with defaults: 0 points, and an empty string for the name, item id and portion
 * name.
 */
package com.belvarex.food.grocerylist.extensions

import com.belvarex.food.grocerylist.data.model.IngredientPostRequest
import com.belvarex.food.recipes.model.Ingredient

object GroceryListExtensions {
    fun List<Ingredient>.toGroceryListIngredients(): List<IngredientPostRequest> {
        return this.map {
            val points = it.points ?: 0
            val quantity = it.quantity.toDouble()
            val displayName = it.food?.displayName ?: ""
            val itemId = it.itemId ?: ""
            // With no portionId, an empty id is passed to the lookup, and the portion name stays
            // empty when no portion matches.
            val portionDisplayName = it.food?.getDefaultPortionWithId(it.portionId ?: "")?.displayName ?: ""
            val portionWeight = it.portionWeight
            val portionWeightType = it.portionWeightType
            IngredientPostRequest(points, quantity, displayName, itemId, portionDisplayName, portionWeight, portionWeightType)
        }
    }
}
