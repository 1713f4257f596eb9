/*
 * Builds an analytics TrackedItem.FoodTrackedItem from a TrackableItem. It first sets the search
 * position and term with a local ISO timestamp, then the source type, then portion fields picked
 * by the item's concrete type. Every item gets the tracking method "Detail Page". For a Food, the
 * tracked portion is filled from the food's default portion, so the tracked and default values
 * match. Recipes and meals get only default-portion fields.
 */
package com.belvarex.food.analytics

import android.content.Context

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.tracking.analytics.models.TrackedItem

import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

internal class TrackedItemConverter {

    fun create(trackableItem: TrackableItem, context: Context, searchPosition: Int, searchQuery: String?): TrackedItem.FoodTrackedItem {
        val trackedItem = TrackedItem.FoodTrackedItem(
                trackableItem.id ?: "",
                versionId = trackableItem.versionId ?: "",
                trackingMethod = "Detail Page"
        ).updateCommonProperties(searchPosition, searchQuery)

        val typedItem = updateType(trackedItem, trackableItem)

        return updateForItemType(typedItem, trackableItem, context)
    }

    private fun updateForItemType(trackedItem: TrackedItem.FoodTrackedItem, trackableItem: TrackableItem, context: Context): TrackedItem.FoodTrackedItem {
        // Only the Food branch uses the Context. Any other TrackableItem type comes back with just
        // the common and type fields.
        return when (trackableItem) {
            is Food -> updateTrackedItemForFood(trackedItem, trackableItem, context)
            is Recipe -> updateTrackedItemForRecipe(trackedItem, trackableItem)
            is Meal -> updateTrackedItemForMeal(trackedItem, trackableItem)
            else -> trackedItem
        }
    }

    private fun TrackedItem.FoodTrackedItem.updateCommonProperties(searchPosition: Int, searchQuery: String?): TrackedItem.FoodTrackedItem {
        return copy(
                searchPosition = searchPosition,
                searchTerm = searchQuery ?: "",
                timeStamp = ISODateTimeFormat.dateTime().print(LocalDateTime.now())!!
        )
    }

    private fun updateType(trackedItem: TrackedItem.FoodTrackedItem, trackableItem: TrackableItem): TrackedItem.FoodTrackedItem {
        // A null sourceType leaves the constructor's type value in place.
        return trackableItem.sourceType?.let { trackedItem.copy(type = it.toString()) } ?: trackedItem
    }

    private fun updateTrackedItemForFood(trackedItem: TrackedItem.FoodTrackedItem, food: Food, context: Context): TrackedItem.FoodTrackedItem {
        return trackedItem.copy(
                defaultPortionDescription = defaultPortionDescription(food, context),
                defaultPortionId = defaultPortionId(food),
                defaultPortionQuantity = defaultPortionQuantity(food),
                trackedPortionDescription = defaultPortionDescription(food, context),
                trackedPortionId = food.defaultPortion.id ?: "",
                trackedQuantity = food.defaultPortion.size?.toFloat() ?: 0f
        )
    }

    private fun updateTrackedItemForRecipe(trackedItem: TrackedItem.FoodTrackedItem, recipe: Recipe): TrackedItem.FoodTrackedItem {
        return trackedItem.copy(
                defaultPortionDescription = recipe.servingDesc ?: "",
                defaultPortionQuantity = recipe.servingSize.toFloat()
        )
    }

    private fun updateTrackedItemForMeal(trackedItem: TrackedItem.FoodTrackedItem, meal: Meal): TrackedItem.FoodTrackedItem {
        return trackedItem.copy(defaultPortionDescription = meal.servingDesc ?: "")
    }

    private fun defaultPortionQuantity(food: Food) = food.defaultPortion.size?.toFloat() ?: 0f

    private fun defaultPortionId(food: Food) = food.defaultPortion.id ?: ""

    private fun defaultPortionDescription(food: Food, context: Context) = food.defaultPortion.displayName(context)
}
