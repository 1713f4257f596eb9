/*
 * Builds the food item details state from a loaded Food and the navigation Arguments by filling in
 * two hooks of the generic LoadDetailsUseCase base, which is constructed with the same repository
 * and managers. applyArguments merges values from an already tracked entry and from the arguments
 * over the stored food. createItemDetails then turns that merged food into FoodItemDetails,
 * resolving the selected portion and the serving amount through the two helpers below.
 */
package com.belvarex.e2etrackingflow.details.food.domain

import com.belvarex.e2etrackingflow.utils.UserDateUtil
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.domain.LoadDetailsUseCase
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.food.domain.ServingsInfo
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase

class FoodLoadDetailsUseCase(
    repository: DetailsDataRepository<Food>,
    trackerDateManager: TrackerDateManager,
    programPlanUseCase: ProgramPlanUseCase,
    userManager: UserManager
) : LoadDetailsUseCase<Food, FoodItemDetails>(repository, trackerDateManager, programPlanUseCase, userManager) {

    /**
     * Each field takes the first non-null value in its chain, so a tracked entry overrides the
     * stored food. For timeOfDay, if arguments.timeOfDay, the tracked item's value and
     * item.timeOfDay are all null, defaultTimeOfDay is used.
     */
    override fun applyArguments(arguments: Arguments, item: Food, defaultTimeOfDay: TimeOfDay): Food {
        return item.copy(
            favoriteEntryId = arguments.trackedItem?.favoriteEntryId ?: item.favoriteEntryId,
            portionId = arguments.trackedItem?.portionId ?: item.portionId ?: item.defaultPortion.id,
            timeOfDay = arguments.timeOfDay ?: arguments.trackedItem?.timeOfDay ?: item.timeOfDay ?: defaultTimeOfDay,
            trackedDate = arguments.trackedItem?.trackedDate ?: item.trackedDate,
            pointsInfo = item.pointsInfo,
            pointsTags = item.pointsTags
        )
    }

    /**
     * The serving size is computed twice, once into quantity for servingsInfo and once inline for
     * servingSize, so both always come from the same inputs.
     */
    override fun createItemDetails(arguments: Arguments, item: Food, programPlan: ProgramPlan): FoodItemDetails {
        val quantity = createServingSize(arguments, item)
        val portion = createSelectedPortion(arguments, item)

        return FoodItemDetails(
            item = item,
            entryId = arguments.trackedItem?.entryId,
            trackerDate = trackerDateManager.getTrackerDate(),
            minTrackingDate = UserDateUtil.getMinTrackingDate(userManager),
            originalTrackedDate = item.trackedDate ?: "",
            selectedPortion = portion,
            servingSize = createServingSize(arguments, item),
            searchPosition = arguments.analyticsHolderPosition ?: 0,
            searchQuery = arguments.searchQuery ?: "",
            ingredientType = arguments.ingredientType,
            programPlan = programPlan,
            servingsInfo = ServingsInfo(portion.pointsPerServing, quantity ?: portion.size ?: 1f),
            portion = portion,
            isEditable = item.isOwnedBy(userManager.getUserBlocking()?.uuid?.toString() ?: "")
        )
    }

    /**
     * Prefers the tracked entry's portion id, then the argument portion id, and otherwise uses the
     * food's default portion.
     */
    private fun createSelectedPortion(arguments: Arguments, item: Food): Portion {
        return arguments.trackedItem?.portionId?.let {
            item.getDefaultPortionWithId(it)
        } ?: arguments.portionId?.let {
            item.getDefaultPortionWithId(it)
        } ?: item.defaultPortion
    }

    /**
     * A tracked entry's quantity always wins. Otherwise an argument quantity of exactly 0f means
     * none was given, so the default portion size is used.
     */
    fun createServingSize(arguments: Arguments, item: Food): Float? {
        val trackedItem = arguments.trackedItem
        return if (trackedItem != null) {
            trackedItem.quantity.toFloat()
        } else if (arguments.quantity == 0f) item.defaultPortion.size else arguments.quantity
    }
}
