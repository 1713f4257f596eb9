/*
 * Collects the foodId of each grocery-list ingredient into an array, keeping order, for analytics
 * parameters.
 */
package com.belvarex.food.grocerylists.analytics

import com.belvarex.food.grocerylist.data.model.Ingredient

internal object AnalyticsUtils {

    internal fun getIngredientIds(ingredientList: List<Ingredient>): Array<String> {
        return ingredientList.map { it.foodId }.toTypedArray()
    }
}
