/*
 * Builds a saved-meal entry from a search result. A null display name falls back to the name and
 * then to an empty string, null points become zero and null images become an empty list.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.belvarex.search.model.SearchFood

object SearchFoodToMealSavedMapper {

    operator fun invoke(food: SearchFood): MealSavedModel {
        val name = food._displayName ?: food.name ?: ""
        return MealSavedModel.MySavedModel(
            name = name,
            smartPoints = food.points ?: 0,
            images = food.images?.toList() ?: emptyList(),
            category = food.toTrackedItem().getCategory(),
            trackableItem = SearchFoodToTrackableItemMapper(food)
        )
    }
}
