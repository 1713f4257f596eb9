/*
 * Builds the details state for a meal screen. Arguments passed to the screen are merged into a
 * loaded Meal, and then its items are rebuilt into a list with a missing-info flag. For a meal
 * that is already tracked, the items kept, and their quantity and points, come from a map of
 * tracked ingredients keyed by id. For an untracked meal, its own items are used unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.domain

import android.content.Context
import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.data.models.MealItem
import com.belvarex.e2etrackingflow.details.meal.models.CreatedMealItems
import com.belvarex.e2etrackingflow.utils.UserDateUtil
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.model.isTrackedItem
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.domain.LoadDetailsUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase

class MealLoadDetailsUseCase(
    private val context: Context,
    repository: DetailsDataRepository<Meal>,
    trackerDateManager: TrackerDateManager,
    programPlanUseCase: ProgramPlanUseCase,
    userManager: UserManager
) : LoadDetailsUseCase<Meal, MealItemDetails>(
    repository,
    trackerDateManager,
    programPlanUseCase,
    userManager
) {
    override fun applyArguments(
        arguments: Arguments,
        item: Meal,
        defaultTimeOfDay: TimeOfDay
    ): Meal {
        // Time of day comes from the first non-null of the explicit argument, the tracked item's
        // value, the meal's own value and then the default. For example, when only the meal holds
        // a value, that value wins.
        val timeOfDay = arguments.timeOfDay
            ?: arguments.trackedItem?.timeOfDay
            ?: item.timeOfDay
            ?: defaultTimeOfDay

        // trackedItems is replaced outright, so it becomes null when no tracked item is passed. In
        // that case convertMealItemsToTrackedItems falls back to mapping the meal's items.
        return item.copy(
            timeOfDay = timeOfDay,
            favoriteEntryId = arguments.trackedItem?.favoriteEntryId ?: item.favoriteEntryId,
            portionId = arguments.trackedItem?.portionId ?: item.portionId,
            trackedDate = arguments.trackedItem?.trackedDate ?: item.trackedDate,
            trackedItems = arguments.trackedItem?.mealItems
        )
    }

    override fun createItemDetails(
        arguments: Arguments,
        item: Meal,
        programPlan: ProgramPlan
    ): MealItemDetails {
        val ingredientsMap: Map<String, TrackedItem> = initIngredients(arguments, item)
        // The same ingredients map feeds both the item rebuild and the returned details, so both
        // see the same tracked quantities and points.
        val createdMealItems = getCurrentMealItems(item, item.isTrackedItem(), ingredientsMap)
        val currentMeal = item.copy(
            items = createdMealItems.mealItems
        )

        // An absent tracked date becomes an empty string, an absent search position becomes 0 and
        // an absent search query becomes an empty string.
        return MealItemDetails(
            item = currentMeal,
            entryId = arguments.trackedItem?.entryId,
            trackerDate = trackerDateManager.getTrackerDate(),
            minTrackingDate = UserDateUtil.getMinTrackingDate(userManager),
            originalTrackedDate = item.trackedDate ?: "",
            servingSize = createServingSize(arguments, item),
            ingredientsMap = ingredientsMap,
            searchPosition = arguments.analyticsHolderPosition ?: 0,
            searchQuery = arguments.searchQuery ?: "",
            ingredientType = arguments.ingredientType,
            programPlan = programPlan,
            isMissingInfo = createdMealItems.isMissingInfo
        )
    }

    private fun initIngredients(arguments: Arguments, meal: Meal): Map<String, TrackedItem> {
        val trackedItem = arguments.trackedItem
        // The tracked item's own meal items are used only when the screen was reached from MY_DAY.
        // Any other origin, or no tracked item at all, rebuilds them from the meal.
        val trackedItems = when (trackedItem) {
            null -> convertMealItemsToTrackedItems(meal)
            else -> {
                val itemArgMealItems = trackedItem.mealItems.takeIf {
                    arguments.originPath == PathTakenToTrack.MY_DAY
                }

                itemArgMealItems ?: convertMealItemsToTrackedItems(meal)
            }
        }
        return mutableMapOf<String, TrackedItem>().apply {
            clear()
            // Because keys are ids, a later entry with the same id replaces an earlier one, and a
            // null id throws. Order follows the list, since mutableMapOf keeps insertion order.
            trackedItems.forEach { this[it.id!!] = it }
        }
    }

    /**
     * Stored tracked items take precedence; otherwise each meal item is converted using the meal's
     * time of day.
     */
    private fun convertMealItemsToTrackedItems(meal: Meal) =
        meal.trackedItems ?: meal.items.map {
            it.toTrackedItem(
                meal = meal,
                timeOfDay = meal.timeOfDay,
                context = context
            )
        }

    private fun getCurrentMealItems(
        meal: Meal,
        isTrackedItem: Boolean,
        ingredients: Map<String, TrackedItem>
    ): CreatedMealItems {
        return when (isTrackedItem) {
            true -> createTrackedMealItems(meal.items, ingredients)
            false -> createMealItems(meal.items)
        }
    }

    private fun createTrackedMealItems(
        items: List<MealItem>,
        ingredients: Map<String, TrackedItem>
    ): CreatedMealItems {
        var isMissingInfo = false
        val mealItems = mutableListOf<MealItem>()
        // Output order follows the ingredients map. Only items whose itemId matches an ingredient
        // id, ignoring case, are kept, and they take that ingredient's quantity and points. An
        // empty map yields an empty list and false.
        ingredients.forEach {
            MealItem.newInstance(items).forEach { mealItem ->
                if (mealItem.itemId.equals(it.value.id, ignoreCase = true)) {
                    mealItems.add(mealItem.updateUsing(it.value))
                }
                // Missing info is checked on every item for each ingredient, not just on matched
                // ones. So one incomplete item sets the flag whenever any ingredient exists.
                isMissingInfo = isMissingInfo || mealItem.isMealInfoMissing()
                return@forEach
            }
        }

        return CreatedMealItems(
            mealItems = mealItems,
            isMissingInfo = isMissingInfo
        )
    }

    /**
     * Untracked meals keep every item as is, and the flag is true if any item lacks info.
     */
    private fun createMealItems(items: List<MealItem>): CreatedMealItems {
        val mealItems = items.toMutableList()
        val isMissingInfo = mealItems.any {
            it.isMealInfoMissing()
        }

        return CreatedMealItems(
            mealItems = mealItems,
            isMissingInfo = isMissingInfo
        )
    }

    /**
     * A valid food counts as missing info when its default portion has no sugar value; anything
     * else counts as missing when its recipe has no points.
     */
    private fun MealItem.isMealInfoMissing() = if (isFoodValid()) {
        food?.defaultPortion?.nutrition?.sugar == null
    } else {
        recipe?.points == null
    }

    /**
     * Changes the item itself and returns that same item.
     */
    private fun MealItem.updateUsing(ingredient: TrackedItem) = this.apply {
        quantity = ingredient.quantity
        points = ingredient.points
        pointsPrecise = ingredient.pointsPrecise
    }

    /**
     * Returns null here, so servingSize in the details is null unless this is overridden.
     */
    open fun createServingSize(arguments: Arguments, item: Meal): Float? {
        return null
    }
}
