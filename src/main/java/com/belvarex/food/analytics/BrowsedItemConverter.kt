/*
 * Turns a TrackableItem into an analytics BrowsedItem.FoodBrowsedItem in three steps: search
 * fields and a timestamp first, then the source type, then portion fields chosen by whether the
 * item is a Food, Recipe or Meal. Each step returns a new copy and does not change the item it
 * receives, so create chains them and returns the last result. The Context is used only in the
 * Food case, to render the portion's display name.
 */
package com.belvarex.food.analytics

import android.content.Context

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.tracking.analytics.models.BrowsedItem

import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

internal class BrowsedItemConverter {

    fun create(trackableItem: TrackableItem, context: Context, searchPosition: Int, searchQuery: String?): BrowsedItem.FoodBrowsedItem {
        // Null id and versionId become empty strings, so the constructor always gets non-null
        // values.
        val browsedItem = BrowsedItem.FoodBrowsedItem(trackableItem.id ?: "", versionId = trackableItem.versionId ?: "")
                .updateCommonProperties(searchPosition, searchQuery)
        val typedItem = updateType(browsedItem, trackableItem)

        return updateForItemType(typedItem, trackableItem, context)
    }

    private fun updateForItemType(browsedItem: BrowsedItem.FoodBrowsedItem, trackableItem: TrackableItem, context: Context): BrowsedItem.FoodBrowsedItem {
        // Any other TrackableItem type falls through unchanged and keeps only the search,
        // timestamp and type fields.
        return when (trackableItem) {
            is Food -> updateBrowsedItemForFood(browsedItem, trackableItem, context)
            is Recipe -> updateBrowsedItemForRecipe(browsedItem, trackableItem)
            is Meal -> updateBrowsedItemForMeal(browsedItem, trackableItem)
            else -> browsedItem
        }
    }

    private fun BrowsedItem.FoodBrowsedItem.updateCommonProperties(searchPosition: Int, searchQuery: String?): BrowsedItem.FoodBrowsedItem {
        return copy(
                searchPosition = searchPosition,
                searchTerm = searchQuery ?: "",
                timeStamp = ISODateTimeFormat.dateTime().print(LocalDateTime.now())!!
        )
    }

    private fun updateType(browsedItem: BrowsedItem.FoodBrowsedItem, trackableItem: TrackableItem): BrowsedItem.FoodBrowsedItem {
        // When sourceType is null, the item keeps whatever type its constructor gave it.
        return trackableItem.sourceType?.let { browsedItem.copy(type = it.toString()) } ?: browsedItem
    }

    private fun updateBrowsedItemForFood(browsedItem: BrowsedItem.FoodBrowsedItem, food: Food, context: Context): BrowsedItem.FoodBrowsedItem {
        return browsedItem.copy(
                defaultPortionDescription = food.defaultPortion.displayName(context),
                defaultPortionQuantity = food.defaultPortion.size?.toFloat() ?: 0f,
                defaultPortionId = food.defaultPortion.id ?: ""
        )
    }

    private fun updateBrowsedItemForRecipe(browsedItem: BrowsedItem.FoodBrowsedItem, recipe: Recipe): BrowsedItem.FoodBrowsedItem {
        return browsedItem.copy(
                defaultPortionDescription = recipe.servingDesc ?: "",
                defaultPortionQuantity = recipe.servingSize.toFloat()
        )
    }

    private fun updateBrowsedItemForMeal(browsedItem: BrowsedItem.FoodBrowsedItem, meal: Meal): BrowsedItem.FoodBrowsedItem {
        return browsedItem.copy(defaultPortionDescription = meal.servingDesc ?: "")
    }
}
