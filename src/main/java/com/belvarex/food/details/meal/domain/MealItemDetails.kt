/*
 * Holds a meal shown on a details screen and derives its totals from one of two sources: the
 * tracked ingredients map when isTrackedItem() is true, otherwise the meal's own items. Vegetable
 * servings, points and per-item entry ids all branch on that check. Copy-based helpers return new
 * details after a favorite change, and a meal copy for adding to a plan.
 */
package com.belvarex.food.details.meal.domain

import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.details.domain.ItemDetails
import com.belvarex.e2etrackingflow.details.meal.domain.vegetableServings
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem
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
    override val isMissingInfo: Boolean,
    override val searchPosition: Int = 0,
    override val searchQuery: String = "",
    override val ingredientType: IngredientType? = null,
    override val programPlan: ProgramPlan,
    val pathTakenToTrack: FoodOmnitureConstants.PathTakenToTrack? = null
) : ItemDetails<Meal> {

    override val vegetableServings: Float
        get() = if (isTrackedItem()) {
            ingredientsMap.vegetableServings
        } else {
            // Missing servings count as 0, and the sum runs in Double before converting back to
            // Float. For example, servings of 1.5, null and 2.0 give 3.5.
            item.items.sumOf { mealItem -> mealItem.vegetableServings?.toDouble() ?: 0.0 }.toFloat()
        }

    val mealPoints: Int
        get() = if (isTrackedItem()) {
            ingredientsPoints
        } else {
            item.itemsPoints
        }

    /**
     * Null points count as 0, so ingredients worth 3, null and 2 give 5. An empty map gives 0.
     */
    val ingredientsPoints: Int
        get() = ingredientsMap.values.map { trackedIngredient -> trackedIngredient.points ?: 0 }.sum()

    override val portionSize = 1f

    override val portionId: String
        get() = item.portionId ?: ""

    /**
     * isFavorite defaults to whether a non-empty id was passed. A null or empty id keeps the
     * meal's existing favoriteEntryId, so unfavoriting this way leaves the old id in place.
     */
    fun updateFavorite(favoriteEntryId: String?, isFavorite: Boolean = favoriteEntryId.isNullOrEmpty().not()) =
        copy(item = item.copy(isFavorite = isFavorite, favoriteEntryId = if (favoriteEntryId.isNullOrEmpty()) item.favoriteEntryId else favoriteEntryId))

    fun getEntryIdOf(mealItem: MealItem): String? {
        return if (isTrackedItem()) {
            // Looks up by the meal item's itemId. The result is null when the meal is untracked or
            // when no ingredient has that id.
            ingredientsMap[mealItem.itemId]?.entryId
        } else {
            null
        }
    }

    /**
     * Points are recomputed from the items with null as 0, replacing the meal's stored points.
     * Quantity becomes the given servings, which may be null.
     */
    fun createAddToPlanItem(servings: Float?) = item.copy(quantity = servings, points = item.items.map { it.points ?: 0 }.sum())
}
