/*
 * Holds the details of a meal being tracked, as an ItemDetails of Meal. When isTrackedItem()
 * holds, vegetable servings and points come from ingredientsMap, otherwise from the meal itself;
 * updateFavorite returns a changed copy.
 */
package com.belvarex.e2etrackingflow.details.meal.domain

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.details.domain.ItemDetails
import com.belvarex.foundation.auth.user.model.ProgramPlan
import java.util.Date

data class MealItemDetails(
        override val item: Meal,
        override val entryId: String?,
        override val trackerDate: Date,
        override val minTrackingDate: Date,
        override val originalTrackedDate: String,
        override val servingSize: Float? = null,
        val ingredientsMap: Map<String, TrackedItem>,
        override val isMissingInfo: Boolean = false,
        override val searchPosition: Int = 0,
        override val searchQuery: String = "",
        override val ingredientType: IngredientType? = null,
        override val programPlan: ProgramPlan,
        val pathTakenToTrack : PathTakenToTrack? = null
) : ItemDetails<Meal> {

    /**
     * A meal without a portionId yields an empty string here, not null.
     */
    override val portionId: String get() = item.portionId ?: ""

    override val portionSize get() = 1f

    override val vegetableServings: Float get() {
        // Untracked meals sum vegetableServings over item.items instead, null counting as zero.
        return if (isTrackedItem()) {
            ingredientsMap.vegetableServings
        } else {
            item.items.sumByDouble { it.vegetableServings?.toDouble() ?: 0.0 }.toFloat()
        }
    }

    fun getMealPoints(): Int {
        return if (isTrackedItem()) {
            getIngredientsPoints()
        } else {
            item.itemsPoints
        }
    }

    /**
     * Null points count as zero; ingredients with 3, null and 2 points give 5.
     */
    fun getIngredientsPoints() = ingredientsMap.values.sumBy { it.points ?: 0 }

    fun updateFavorite(
            favoriteEntryId: String?,
            isFavorite: Boolean = !(favoriteEntryId.isNullOrEmpty())
    ): MealItemDetails {
        // A null or empty favoriteEntryId keeps the meal's existing favoriteEntryId, and by
        // default also marks it as not a favorite.
        return this.copy(
                item = item.copy(isFavorite = isFavorite, favoriteEntryId = if (favoriteEntryId.isNullOrEmpty()) item.favoriteEntryId else favoriteEntryId)
        )
    }
}
