/*
 * Builds the details model for a meal screen. applyArguments merges values from the screen
 * arguments over the meal's own fields. createItemDetails first builds an ingredient map keyed by
 * id, then rebuilds the meal's items from it and packs the items together with tracker dates,
 * search data and a region-checked missing-info flag into MealItemDetails.
 */
package com.belvarex.food.details.meal.domain

import android.content.Context
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.model.isTrackedItem
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.domain.LoadDetailsUseCase
import com.belvarex.food.details.meal.presentation.model.CreatedMealItems
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase

class MealLoadDetailsUseCase(
    private val context: Context,
    repository: DetailsDataRepository<Meal>,
    trackerDateManager: TrackerDateManager,
    programPlanUseCase: ProgramPlanUseCase,
    userManager: UserManager,
    private val mealMissingInfoDetailsUseCase: MealMissingInfoDetailsUseCase
) : LoadDetailsUseCase<Meal, MealItemDetails>(
    repository = repository,
    trackerDateManager = trackerDateManager,
    programPlanUseCase = programPlanUseCase,
    userManager = userManager
) {

    override fun applyArguments(arguments: Arguments, item: Meal, defaultTimeOfDay: TimeOfDay): Meal {
        // Precedence runs from the explicit argument to the tracked item's value, then the meal's
        // value, then the default. For example, no timeOfDay argument plus a tracked item at
        // dinner gives dinner even if the meal says lunch.
        val timeOfDay = arguments.run { timeOfDay ?: trackedItem?.timeOfDay } ?: item.timeOfDay
        ?: defaultTimeOfDay
        // For these three fields the tracked item's value wins. Without a tracked item, the meal
        // keeps its own values.
        val favoriteEntryId = arguments.trackedItem?.favoriteEntryId ?: item.favoriteEntryId
        val portionId = arguments.trackedItem?.portionId ?: item.portionId
        val trackedDate = arguments.trackedItem?.trackedDate ?: item.trackedDate
        // trackedItems comes only from the argument, so it becomes null when no tracked item is
        // passed. That replaces whatever the meal held and makes convertMealItemsToTrackedItems
        // map the items instead.
        return item.copy(
            timeOfDay = timeOfDay,
            favoriteEntryId = favoriteEntryId,
            portionId = portionId,
            trackedDate = trackedDate,
            trackedItems = arguments.trackedItem?.mealItems
        )
    }

    fun createServingSize(arguments: Arguments, item: Meal): Float? = null

    override fun createItemDetails(arguments: Arguments, item: Meal, programPlan: ProgramPlan): MealItemDetails {
        // The map is built first because it feeds both the item rebuild and the ingredientsMap in
        // the result.
        val trackedItemsMap = initIngredients(arguments, item)
        val createdItems = getCurrentMealItems(
            meal = item,
            isTrackedItem = item.isTrackedItem(),
            ingredientsMap = trackedItemsMap
        )
        // Only the items are replaced; every other field comes from the meal passed in.
        val meal = item.copy(
            items = createdItems.mealItems
        )
        val servingsSize = createServingSize(arguments, item)
        return MealItemDetails(
            item = meal,
            entryId = arguments.trackedItem?.entryId,
            trackerDate = trackerDateManager.getTrackerDate(),
            minTrackingDate = UserDateUtil.getMinTrackingDate(userManager),
            originalTrackedDate = item.trackedDate.orEmpty(),
            servingSize = servingsSize,
            ingredientsMap = trackedItemsMap,
            isMissingInfo = mealMissingInfoDetailsUseCase.isMissingInfo(createdItems),
            searchPosition = arguments.analyticsHolderPosition ?: 0,
            searchQuery = arguments.searchQuery ?: "",
            ingredientType = arguments.ingredientType,
            programPlan = programPlan
        )
    }

    private fun initIngredients(
        arguments: Arguments,
        meal: Meal
    ): MutableMap<String, TrackedItem> {
        val trackedItemsMap = mutableMapOf<String, TrackedItem>()

        // Only the My Day path takes the tracked item's own meal items
        val trackedItems = arguments.trackedItem?.run {
            // A null or non-MY_DAY originPath, or a missing tracked item, yields null here, so the
            // fallback conversion is used.
            arguments.originPath?.takeIf { it == PathTakenToTrack.MY_DAY }?.let { mealItems }
        }
            ?: convertMealItemsToTrackedItems(meal)
        trackedItemsMap.clear()
        // Entries are keyed by id, and a later entry with the same id overwrites an earlier one. A
        // tracked item with a null id throws here.
        trackedItems.forEach { ingredient ->
            trackedItemsMap[ingredient.id!!] = ingredient
        }
        return trackedItemsMap
    }

    private fun convertMealItemsToTrackedItems(meal: Meal): List<TrackedItem> {
        // Stored trackedItems take priority. Otherwise each MealItem is converted using the meal's
        // time of day.
        return meal.trackedItems ?: meal.items.map { it.toTrackedItem(meal, meal.timeOfDay, context) }
    }

    private fun getCurrentMealItems(
        meal: Meal,
        isTrackedItem: Boolean,
        ingredientsMap: MutableMap<String, TrackedItem>
    ): CreatedMealItems {
        // For tracked meals, quantities and points are overlaid from the map. For other meals, the
        // items are kept as loaded.
        return if (isTrackedItem) {
            createTrackedMealItems(meal.items, ingredientsMap)
        } else {
            createMealItems(meal.items)
        }
    }

    private fun createTrackedMealItems(
        items: List<MealItem>,
        ingredientsMap: MutableMap<String, TrackedItem>
    ): CreatedMealItems {
        val newItems = ArrayList<MealItem>(ingredientsMap.size)
        var isMissingInfo = false
        // For each ingredient, every item from MealItem.newInstance is scanned, and the items
        // whose id matches, ignoring case, are added with updated values. Items with no matching
        // ingredient are left out. Output order follows the map's insertion order.
        ingredientsMap.values.forEach { ingredient ->
            MealItem.newInstance(items).forEach { mealItem ->
                if (mealItem.itemId.equals(ingredient.id, ignoreCase = true)) {
                    newItems.add(updateUsing(mealItem, ingredient))
                }
                // The missing flag takes every scanned item into account, whether it matched or
                // not.
                isMissingInfo = isMissingInfo || isMealInfoMissing(mealItem)
            }
        }
        return CreatedMealItems(newItems, isMissingInfo)
    }

    private fun createMealItems(items: List<MealItem>): CreatedMealItems {
        val newItems = items.toMutableList()
        val isMissingInfo = items.any { isMealInfoMissing(it) }
        return CreatedMealItems(newItems, isMissingInfo)
    }

    private fun updateUsing(mealItem: MealItem, ingredient: TrackedItem): MealItem {
        // The item is changed in place and then returned.
        return mealItem.apply {
            quantity = ingredient.quantity
            points = ingredient.points
            pointsPrecise = ingredient.pointsPrecise
        }
    }

    /**
     * Food items count as missing when the default portion's sugar is null, and other items when
     * the recipe's points are null. A null item counts as not missing.
     */
    private fun isMealInfoMissing(it: MealItem?) = it?.run {
        when {
            isFoodValid -> food?.defaultPortion?.nutrition?.sugar == null
            else -> recipe?.points == null
        }
    } ?: false
}
