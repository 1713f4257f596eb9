/*
 * Holds the details of one food item and derives portion-based values from the selected portion.
 * Updates never change the object in place: the favorite and plan methods return new copies made
 * with copy().
 */
package com.belvarex.food.details.food.domain

import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.domain.ItemDetails
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.auth.user.model.ProgramPlan
import java.util.Date
import kotlin.math.roundToInt

data class FoodItemDetails(
    override val item: Food,
    override val entryId: String?,
    override val trackerDate: Date,
    override val minTrackingDate: Date,
    override val originalTrackedDate: String,
    val selectedPortion: Portion,
    override val servingSize: Float? = null,
    override val isMissingInfo: Boolean = false,
    override val searchPosition: Int = 0,
    override val searchQuery: String = "",
    override val ingredientType: IngredientType? = null,
    override val programPlan: ProgramPlan,
    val pathTakenToTrack: FoodOmnitureConstants.PathTakenToTrack? = null,
    val servingsInfo: ServingsInfo,
    val portion: Portion,
    val isEditable: Boolean
) : ItemDetails<Food> {

    /**
     * Returns the vegetable servings for the currently selected portion in the item.
     */
    override val vegetableServings: Float?
        get() {
            // Servings are scaled by quantity over the portion's base size, and a null quantity or
            // a null size counts as 1. For example, 2 vegetable servings per portion, a serving
            // size of 3 and a portion size of 1.5 give 2 × 3 / 1.5 = 4.
            return if (selectedPortion.vegetableServings != null) {
                val vegServingsPerPortion = selectedPortion.vegetableServings!!
                val quantity = servingSize ?: 1.0f
                val quantityBaseSize = selectedPortion.size ?: 1.0f
                (vegServingsPerPortion * quantity) / quantityBaseSize
            } else {
                null
            }
        }

    override val portionSize: Float
        get() = selectedPortion.size ?: 1.0f

    /**
     * Falls back from the selected portion's id to the item's portionId, then to the default
     * portion's id, and finally to an empty string. This getter therefore never returns null.
     */
    override val portionId: String
        get() = selectedPortion.id
            ?: item.portionId
            ?: item.defaultPortion.id
            ?: ""

    /**
     * All three conditions must hold: the food is a member food or was scanned, it is not a
     * tracked item, and it is not an ingredient.
     */
    fun isSafeToDelete() = (item.isMemberFood() || item.isScanned)
            && !isTrackedItem()
            && !isIngredient


    /**
     * By default the item is marked as a favorite only when the id is non-empty. A null or empty
     * id keeps the item's existing favoriteEntryId, even when isFavorite becomes false.
     */
    fun updateFavorite(
        favoriteEntryId: String?,
        isFavorite: Boolean = !favoriteEntryId.isNullOrEmpty()
    ): FoodItemDetails {
        return copy(
            item = item.copy(
                isFavorite = isFavorite,
                favoriteEntryId = if (favoriteEntryId.isNullOrEmpty()) {
                    item.favoriteEntryId
                } else {
                    favoriteEntryId
                }
            )
        )
    }

    /**
     * Creates a copy of the item to add to a plan, using the selected portion and the given servings.
     */
    fun createAddToPlanItem(servings: Float?): Food {
        // Points are points per serving times servings, rounded to an Int, and null servings count
        // as 1. For example, 3 points per serving at 1.5 servings gives 4.5, which rounds to 5.
        return item.copy(
            portionId = selectedPortion.id,
            quantity = servings,
            points = (selectedPortion.pointsPerServing * (servings
                ?: 1.0f)).roundToInt()
        )
    }
}
