/*
 * Converts a search result into a recipe, a food or a meal trackable item, chosen by the kind of
 * its tracked item. Anything that is neither a recipe nor a food becomes a meal.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.search.model.SearchFood

object SearchFoodToTrackableItemMapper {

    operator fun invoke(food: SearchFood): TrackableItem {
        val item = food.toTrackedItem()
        return when {
            item.isRecipe() -> food.toRecipe()
            item.isFood() -> food.toFood()
            else -> food.toMeal()
        }
    }
}
