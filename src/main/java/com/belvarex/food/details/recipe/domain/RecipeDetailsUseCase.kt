/*
 * Holds one recipe's details in the mutable details field and routes the screen's actions to
 * injected use cases and repositories. load must run first because it sets details; any other
 * method before it throws, since the field is lateinit. Tracking, date, time-of-day, servings and
 * favorite calls replace details with an updated copy, so later calls see those changes.
 * Grocery-list calls use only their arguments, and the ingredient calls await Rx results inside
 * suspend functions.
 */
package com.belvarex.food.details.recipe.domain

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase
import com.belvarex.food.details.domain.FavoriteDetailsUseCase
import com.belvarex.food.details.domain.TrackDetailsUseCase
import com.belvarex.food.details.domain.createWeekDay
import com.belvarex.food.details.recipe.data.RecipeEmailRepository
import com.belvarex.food.grocerylist.data.GroceryListRepository
import com.belvarex.food.grocerylist.data.model.GroceryList
import com.belvarex.food.grocerylist.data.model.GroceryListRecipe
import com.belvarex.food.mealplanning.domain.MealPlanningUseCase
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.auth.user.UserManager
import kotlinx.coroutines.rx2.await
import java.util.Date

class RecipeDetailsUseCase(
    private val loadUseCase: RecipeLoadDetailsUseCase,
    private val trackUseCase: TrackDetailsUseCase<Recipe>,
    private val favoriteUseCase: FavoriteDetailsUseCase<Recipe>,
    private val mealPlanningUseCase: MealPlanningUseCase,
    private val emailRepository: RecipeEmailRepository,
    private val recipeIngredientUseCase: RecipeIngredientUseCase,
    private val userManager: UserManager,
    private val analyticsUseCase: AnalyticsDetailsUseCase<Recipe>,
    private val groceryListRepository: GroceryListRepository
) {
    /**
     * Shared state for every method after load; each change assigns a new copy rather than editing
     * fields.
     */
    internal lateinit var details: RecipeItemDetails

    suspend fun load(arguments: Arguments): RecipeItemDetails {
        val details = loadUseCase.load(arguments)
        // Analytics gets the loaded item before updateDetails runs, so servingsInfo plays no part
        // in it.
        analyticsUseCase.addBrowsedItemAnalytics(details.item, details.searchPosition, details.searchQuery)
        this.details = updateDetails(details)

        // Returns the stored copy, so the caller's result includes the servingsInfo that
        // updateDetails just added.
        return this.details
    }

    suspend fun track(): RecipeItemDetails {
        val newId = trackUseCase.track(details)
        // If we track an item, we need to set the tracked Id so we don't track again.
        details = details.copy(item = details.item.copy(trackedDate = newId))

        // Runs after the copy, so the analytics event sees the item with its new trackedDate.
        analyticsUseCase.addTrackedItemAnalytics(details.item, details.searchPosition, details.searchQuery)
        return details
    }

    suspend fun update(): RecipeItemDetails {
        val newId = trackUseCase.update(details)
        // We need to set the tracked Id.
        details = details.copy(item = details.item.copy(trackedDate = newId))
        return details
    }

    suspend fun delete(): RecipeItemDetails {
        trackUseCase.delete(details)
        return details
    }

    suspend fun deleteMemberRecipe() {
        trackUseCase.deleteMemberItem(details)
    }

    suspend fun addToPlan() {
        // The plan entry uses the current servingSize, so a setServings call made earlier changes
        // what gets planned.
        mealPlanningUseCase.addItemToPlan(details.createAddToPlanItem(
            details.servingSize),
            details.createWeekDay())
    }

    /**
     * servingsInfo is rebuilt with the new serving size; with pointsPrecise 3.5 and servings 2, it
     * becomes ServingsInfo(3.5f, 2f).
     */
    fun setServings(servings: Float): RecipeItemDetails {
        details = updateDetails(
            details.copy(servingSize = servings))
        return details
    }

    fun setTimeOfDay(timeOfDay: TimeOfDay) {
        details = details.copy(
            item = details.item.copy(timeOfDay = timeOfDay)
        )
    }

    fun setDate(year: Int, month: Int, day: Int): Pair<Date, Date> {
        val (date, c) = trackUseCase.getFormattedDate(year, month, day)
        // The second value from getFormattedDate becomes the item's trackedDate, and the first
        // becomes trackerDate; the first value is also returned to the caller.
        details = details.copy(item = details.item.copy(trackedDate = c), trackerDate = date)
        return Pair(date, UserDateUtil.getMinCalendarDate(userManager))
    }

    fun getEditInfo() = details.item

    fun emailRecipe() {
        emailRepository.emailRecipe(details.item)
    }

    fun isFavorite(): Boolean {
        return favoriteUseCase.isFavorite(details)
    }

    suspend fun toggleFavorite(): Boolean {
        val favoriteId = favoriteUseCase.toggleFavorite(details)
        // An empty id means the item is no longer a favorite, so it is stored as null instead of
        // an empty string.
        details = details.updateFavorite(if (favoriteId.isEmpty()) null else favoriteId)
        return favoriteId.isNotEmpty()
    }

    suspend fun addIngredient(prepNote: String): RecipeItemDetails {
        val ingredientType = details.ingredientType
        val servingSize = details.servingSize
        val vegetableServings = details.vegetableServings

        // ingredientType and servingSize must both be set, but vegetableServings may be null and
        // is passed on as it is.
        if (ingredientType == null || servingSize == null) {
            throw IllegalArgumentException("Missing parameters when adding ingredients")
        } else {
            // toSingleDefault captures details when it is called, so the caller gets the state
            // from before the ingredient was added.
            return recipeIngredientUseCase.addIngredient(ingredientType,
                details.item, servingSize,
                prepNote, vegetableServings).toSingleDefault(details).await()
        }
    }

    suspend fun removeIngredient(): IngredientType {
        return recipeIngredientUseCase.removeIngredient(details.item, details.ingredientType).await()
    }

    suspend fun addRecipeToGroceryList(recipe: GroceryListRecipe, recipeId: String): GroceryList {
        return groceryListRepository.addRecipeToGroceryList(recipe, recipeId)
    }

    private fun updateDetails(details: RecipeItemDetails): RecipeItemDetails {
        // A null pointsPrecise or servingSize falls back to 1f; for example, null points with
        // servingSize 2 gives ServingsInfo(1f, 2f).
        return details.copy(servingsInfo = ServingsInfo(details.item.pointsPrecise ?: 1f, details.servingSize ?: 1f))
    }
}
