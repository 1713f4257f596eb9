/*
 * Fills one food search analytics "browsed item" from a food, recipe or meal. visit runs the
 * matching type-specific overload, then always writes the shared fields through visitBrowsedItem.
 * The target object is made once per visitor, so visiting again overwrites the same object.
 */
package com.belvarex.food.analytics.visitor

import android.app.Activity

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.tracking.analytics.models.FoodSearchAnalytics

import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

class BrowseItemVisitor(
        private val activity: Activity,
        private val position: Int?,
        private val query: String?
) : BrowsedFoodAnalyticsVisitor {

    /**
     * Created once with the visitor and filled in place by every visit call.
     */
    override val browsedItem: FoodSearchAnalytics.BrowsedItem.FoodBrowsedItem =  FoodSearchAnalytics.BrowsedItem.FoodBrowsedItem()

    override fun visit(trackableItem: TrackableItem) {
        // The smart cast picks the matching private overload. Any other TrackableItem type skips
        // the portion fields but still gets the shared fields below.
        when (trackableItem) {
            is Food -> visit(trackableItem)
            is Recipe -> visit(trackableItem)
            is Meal -> visit(trackableItem)
        }
        // A null position becomes 0 and a null query becomes an empty string.
        visitBrowsedItem(trackableItem, position ?: 0, query ?: "")
    }

    private fun visit(food: Food) = with(browsedItem) {
        defaultPortionDescription = food.defaultPortion.displayName(activity)
        defaultPortionQuantity = food.defaultPortion.size ?: 0f
        defaultPortionId = food.defaultPortion.id ?: ""
    }

    private fun visit(recipe: Recipe) = with(browsedItem) {
        defaultPortionDescription = recipe.servingDesc ?: ""
        // Multiplying by 1.0f gives a Float for the quantity. Recipes set no portion id.
        defaultPortionQuantity = recipe.servingSize * 1.0f
    }

    /**
     * Meals set only the description; quantity and id keep whatever the item already held.
     */
    private fun visit(meal: Meal) {
        browsedItem.defaultPortionDescription = meal.servingDesc ?: ""
    }

    private fun visitBrowsedItem(trackableItem: TrackableItem, searchPosition: Int, searchQuery: String) {
        // With a null sourceType, type is left unchanged.
        trackableItem.sourceType?.let {
            browsedItem.type = it.toString()
        }
        browsedItem.apply {
            // Stamped with the local time at the moment of the visit.
            timeStamp = ISODateTimeFormat.dateTime().print(LocalDateTime.now())
            foodId = trackableItem.id ?: ""
            this.searchPosition = searchPosition
            versionId = trackableItem.versionId ?: ""
            searchTerm = searchQuery
        }
    }
}
