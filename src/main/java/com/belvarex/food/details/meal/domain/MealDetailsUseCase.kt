/*
 * Holds the meal currently shown on a details screen and passes each user action (tracking,
 * favoriting, planning, adding ingredients, removing items) to an injected use case. After an
 * action changes the meal, the held details are replaced with an updated copy and returned to the
 * caller. Call load before anything except getIngredientsCount, because the other methods read
 * details without checking it. Analytics are sent on load and on track.
 */
package com.belvarex.food.details.meal.domain

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase
import com.belvarex.food.details.domain.FavoriteDetailsUseCase
import com.belvarex.food.details.domain.TrackDetailsUseCase
import com.belvarex.food.details.domain.createWeekDay
import com.belvarex.food.mealplanning.domain.MealPlanningUseCase
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.auth.user.UserManager
import kotlinx.coroutines.rx2.await
import java.util.Date

class MealDetailsUseCase(
    private val loadUseCase: MealLoadDetailsUseCase,
    private val trackUseCase: TrackDetailsUseCase<Meal>,
    private val favoriteUseCase: FavoriteDetailsUseCase<Meal>,
    private val planningUseCase: MealPlanningUseCase,
    private val mealItemUseCase: MealItemUseCase,
    private val mealIngredientUseCase: MealIngredientUseCase,
    private val userManager: UserManager,
    private val analyticsUseCase: AnalyticsDetailsUseCase<Meal>
) {

    /**
     * Replaced with a new copy on each change here, never modified in place; stays unset until
     * load succeeds.
     */
    internal lateinit var details: MealItemDetails

    // Returns 0 while no details have been loaded yet.
    fun getIngredientsCount(): Int {
        if (!::details.isInitialized) {
            return 0
        }
        // Tracked meals count the entries in ingredientsMap; untracked meals count the meal's own
        // items list.
        return when (details.isTrackedItem()) {
            true -> details.ingredientsMap.size
            false -> details.item.items.size
        }
    }

    suspend fun load(arguments: Arguments): MealItemDetails {
        return loadUseCase.load(arguments).also { loaded ->
            analyticsUseCase.addBrowsedItemAnalytics(loaded.item, loaded.searchPosition, loaded.searchQuery)
            // Assigned after the analytics call, so if that call throws, details stays unset.
            details = loaded
        }
    }

    suspend fun track(): MealItemDetails {
        val trackedId = trackUseCase.track(details)
        // The value returned by track is stored as the item's trackedDate.
        details = details.copy(item = details.item.copy(trackedDate = trackedId))
        analyticsUseCase.addTrackedItemAnalytics(details.item, details.searchPosition, details.searchQuery)
        return details
    }

    suspend fun update(): MealItemDetails {
        val trackedId = trackUseCase.update(details)
        details = details.copy(item = details.item.copy(trackedDate = trackedId))
        return details
    }

    /**
     * The held details are returned as they were, with no change after deletion.
     */
    suspend fun delete(): MealItemDetails {
        trackUseCase.delete(details)
        return details
    }

    suspend fun deleteMemberMeal() {
        trackUseCase.deleteMemberItem(details)
    }

    fun setTimeOfDay(timeOfDay: TimeOfDay) {
        details = details.copy(item = details.item.copy(timeOfDay = timeOfDay))
    }

    fun setDate(year: Int, month: Int, day: Int): Pair<Date, Date> {
        val pair = trackUseCase.getFormattedDate(year, month, day)
        // The pair's second value becomes the item's trackedDate and its first becomes
        // trackerDate.
        details = details.copy(item = details.item.copy(trackedDate = pair.second), trackerDate = pair.first)
        // Returns the tracker date together with the user's earliest allowed tracking date.
        return Pair(pair.first, UserDateUtil.getMinTrackingDate(userManager))
    }

    fun getEditInfo(): Meal {
        return details.item
    }

    fun isFavorite(): Boolean {
        return favoriteUseCase.isFavorite(details)
    }

    suspend fun toggleFavorite(): Boolean {
        val toggled = favoriteUseCase.toggleFavorite(details)
        // An empty result means the meal is no longer a favorite, so it is stored as null; the
        // method returns true only for a non-empty result.
        details = details.updateFavorite(toggled.ifEmpty { null })
        return toggled.isNotEmpty()
    }

    suspend fun addIngredient(prepNote: String): MealItemDetails {
        val type = details.ingredientType ?: throw IllegalArgumentException("Missing parameters when adding ingredients")
        // Suspends until the Completable finishes and then returns the current details unchanged;
        // an error from the Completable is thrown here.
        return mealIngredientUseCase.addIngredient(type, details.item, prepNote).toSingleDefault(details).await()
    }

    suspend fun removeMealItem(mealItem: MealItem): MealItemDetails {
        val meal = details.item

        // The entry id is looked up while the item is still in details.
        val itemEntryId = details.getEntryIdOf(mealItem)

        mealItemUseCase.removeMealItem(meal, mealItem, itemEntryId)

        // Tracked meals drop the entry keyed by itemId, which throws if itemId is null; other
        // meals drop the item from the list.
        details = if (details.isTrackedItem()) {
            details.copy(
                ingredientsMap = details.ingredientsMap.copyWithout(mealItem.itemId!!)
            )
        } else {
            details.copy(item = details.item.copy(items = details.item.items.copyWithout(mealItem)))
        }
        return details
    }

    suspend fun addItemToPlan() {
        // Adds the meal to the plan with a quantity of 1.
        planningUseCase.addItemToPlan(details.createAddToPlanItem(1f), details.createWeekDay())
    }

    /**
     * Returns a new map and leaves the receiver unchanged; if the key is missing, the copy is
     * equal to the original.
     */
    fun Map<String, TrackedItem>.copyWithout(key: String): Map<String, TrackedItem> {
        val mutable = toMutableMap()
        mutable.remove(key)
        return mutable
    }

    /**
     * Only the first element equal to item is removed, so any duplicates stay.
     */
    fun List<MealItem>.copyWithout(item: MealItem): List<MealItem> {
        val mutable = toMutableList()
        mutable.remove(item)
        return mutable
    }
}
