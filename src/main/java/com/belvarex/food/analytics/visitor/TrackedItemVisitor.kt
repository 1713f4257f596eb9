/*
 * Fills one food search analytics "tracked item" from a food, recipe or meal, plus the portion the
 * user picked. Type-specific overloads run first, then visitTrackableItem writes the common
 * fields. The tracked item is made once per visitor and overwritten in place on each visit.
 */
package com.belvarex.food.analytics.visitor

import android.app.Activity

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.tracking.analytics.models.FoodSearchAnalytics

import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

class TrackedItemVisitor(
        private val activity: Activity,
        private val selectedPortion: Portion?,
        private val position: Int?,
        private val query: String?
) : TrackedFoodAnalyticsVisitor {

    /**
     * Lives as long as the visitor; callers read it after calling visit.
     */
    override val trackedItem: FoodSearchAnalytics.TrackedItem.FoodTrackedItem = FoodSearchAnalytics.TrackedItem.FoodTrackedItem()

    override fun visit(trackableItem: TrackableItem) {
        // Items of other types only get the common fields.
        when (trackableItem) {
            is Food -> visit(trackableItem)
            is Recipe -> visit(trackableItem)
            is Meal -> visit(trackableItem)
        }
        // Null position and query fall back to 0 and an empty string.
        visitTrackableItem(trackableItem, position ?: 0, query ?: "")
    }

    private fun visit(food: Food) = with(trackedItem) {
        defaultPortionDescription = food.defaultPortion.displayName(activity)
        defaultPortionQuantity = food.defaultPortion.size ?: 0f
        defaultPortionId = food.defaultPortion.id ?: ""
        // The selected portion is used only for foods. A null selection gives an empty
        // description, an empty id and a quantity of 0.
        trackedPortionDescription = selectedPortion?.displayServingDesc(activity) ?: ""
        trackedPortionId = selectedPortion?.id ?: ""
        trackedQuantity = selectedPortion?.size ?: 0f
    }

    /**
     * Only the description is written for meals; tracked portion fields are not touched.
     */
    private fun visit(meal: Meal) {
        trackedItem.defaultPortionDescription = meal.servingDesc ?: ""
    }

    private fun visit(recipe: Recipe) = with(trackedItem) {
        defaultPortionDescription = recipe.servingDesc ?: ""
        // The recipe serving size becomes a Float here; no tracked portion is recorded.
        defaultPortionQuantity = recipe.servingSize * 1.0f
    }

    private fun visitTrackableItem(trackableItem: TrackableItem, searchPosition: Int, searchQuery: String) {
        trackableItem.sourceType?.run {
            trackedItem.type = this.toString()
        }
        trackedItem.apply {
            timeStamp = ISODateTimeFormat.dateTime().print(LocalDateTime.now())
            foodId = trackableItem.id ?: ""
            // Every item from this visitor is marked with the same fixed tracking method.
            trackingMethod = "Detail Page"
            this.searchPosition = searchPosition
            versionId = trackableItem.versionId ?: ""
            searchTerm = searchQuery
        }
    }
}
