/*
 * Holds the immutable details of a recipe being viewed or tracked, as an ItemDetails<Recipe>.
 * Derived values scale the recipe's numbers by servingSize, which counts as 1 when it is null.
 * updateFavorite and createAddToPlanItem return copies and leave this instance unchanged.
 */
package com.belvarex.food.details.recipe.domain

import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.domain.ItemDetails
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.auth.user.model.ProgramPlan
import java.util.Date
import kotlin.math.roundToInt

data class RecipeItemDetails(
        override val item: Recipe,
        override val entryId: String?,
        override val trackerDate: Date,
        override val minTrackingDate: Date,
        override val originalTrackedDate: String,
        override val servingSize: Float? = null,
        override val isMissingInfo: Boolean = false,
        override val searchPosition: Int = 0,
        override val searchQuery: String = "",
        override val ingredientType: IngredientType? = null,
        override val programPlan: ProgramPlan,
        private val pathTakenToTrack: PathTakenToTrack? = null,
        val servingsInfo: ServingsInfo,
        private val isOwnedByCurrentUser: Boolean
) : ItemDetails<Recipe> {

    /**
     * The initializer runs once at construction, so later reads do not re-evaluate
     * isNotIngredient.
     */
    val isEditable: Boolean = isNotIngredient

    override val vegetableServings: Float?
        get() = item.pointsInfo?.vegetableServings?.toFloat()?.let { veggieServings ->
            if (servingSize != 0.0f) {
                // A null servingSize also lands here with portionSize 1. For example, 2 vegetable
                // servings at servingSize 1.5 gives 3.0. A servingSize of exactly 0 returns the
                // unscaled 2.
                veggieServings * portionSize
            } else {
                veggieServings
            }
        }

    override val portionSize: Float
        get() = servingSize ?: 1f

    /**
     * Falls back to an empty string when the recipe has no portion id.
     */
    override val portionId: String
        get() = item.portionId ?: ""

    val isSafeToDelete: Boolean
        get() = (item.isMemberRecipe() || item.isAuthor) && !isTrackedItem() && !isAddMealItem

    /**
     * For example, pointsPrecise 3.5 at servingSize 2 gives 7.0. A missing pointsPrecise counts as
     * 1 point per serving.
     */
    val recipePoints: Float
        get() = (item.pointsPrecise ?: 1f) * (servingSize ?: 1f)

    /**
     * By default isFavorite is true only for a non-empty id. A null or empty id keeps the recipe's
     * existing favoriteEntryId.
     */
    fun updateFavorite(favoriteEntryId: String?, isFavorite: Boolean = !favoriteEntryId.isNullOrEmpty()
    ): RecipeItemDetails {
        return copy(item = item.copy(
                isFavorite = isFavorite,
                favoriteEntryId = if (!favoriteEntryId.isNullOrEmpty()) favoriteEntryId else item.favoriteEntryId
        ))
    }

    /**
     * For example, pointsPrecise 2.3 with 3 servings gives 6.9, which rounds to 7. Null servings
     * count as 1 for points, but quantity is still set to null.
     */
    fun createAddToPlanItem(servings: Float?): Recipe {
        return item.copy(
                quantity = servings,
                points = ((item.pointsPrecise ?: 0f) * (servings ?: 1f)).roundToInt()
                )
    }
}
