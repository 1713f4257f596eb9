/*
 * Immutable recipe details that pair a Recipe with its tracking context, such as entry, dates,
 * serving size, search data and program plan. Points, vegetable servings, portion values and
 * deletability are all derived from the recipe and the serving size when read. updateFavorite
 * returns a changed copy instead of mutating the object.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.domain.ItemDetails
import com.belvarex.food.details.food.domain.ServingsInfo
import com.belvarex.foundation.auth.user.model.ProgramPlan
import java.util.Date
import timber.log.Timber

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
    val recipePoints: Float
        get() {
            // A null or negative serving size is logged and treated as 1.
            val itemSize = if (servingSize == null || servingSize < 0) {
                Timber.tagged("RecipeItemDetails").e { "servingSize is null or negative: servingSize: $servingSize" }
                1f
            } else servingSize

            // A missing precise point value counts as 1. For example, size 2 with 3 points gives
            // 6, and null size with null points gives 1.
            val points = item.pointsPrecise ?: 1f
            val recipePoints = itemSize * points

            // A negative product, which is possible only when the points are negative, is logged
            // and replaced by 1.
            if (recipePoints < 0) {
                Timber.tagged("RecipeItemDetails").e { "recipePoints is 0F: item: $item  size: $itemSize" }
                return 1f
            }

            return recipePoints
        }

    override val vegetableServings: Float?
        get() {
            val targetServingSize = item.pointsInfo?.vegetableServings?.toFloat()
            // The vegetable servings are scaled by portionSize unless servingSize is exactly 0.
            // For example, 2 servings with size 1.5 give 3, a null size gives 2, and size 0 also
            // gives 2.
            return if (targetServingSize != null) (if (servingSize != 0f) targetServingSize * portionSize else targetServingSize) else null
        }

    override val portionSize: Float
        get() = servingSize ?: 1f

    override val portionId: String
        get() = item.portionId ?: ""

    val isSafeToDelete: Boolean
        get() = (item.isMemberRecipe() || item.isAuthor) && !isTrackedItem() && !isAddMealItem

    /**
     * This value is stored when the object is constructed rather than computed on each read.
     * Because copy runs the constructor, each copy recomputes it.
     */
    val isEditable = this.isNotIngredient

    // Without an explicit flag, the recipe counts as a favorite when a favorite entry id is given.
    fun updateFavorite(
        favoriteEntryId: String?,
        isFavorite: Boolean = !favoriteEntryId.isNullOrEmpty()
    ): RecipeItemDetails = copy(
        item = item.copy(
            isFavorite = isFavorite,
            favoriteEntryId = if (!favoriteEntryId.isNullOrEmpty()) favoriteEntryId else item.favoriteEntryId
        )
    )

    companion object {}
}
