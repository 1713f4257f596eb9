/*
 * Turns a loaded Food and the screen arguments into FoodItemDetails by filling in two hooks of
 * LoadDetailsUseCase. applyArguments merges values from the arguments and the tracked item into a
 * copy of the food. createItemDetails then chooses the portion and the serving size and builds the
 * details. The missing-info flag is delegated to FoodMissingInfoDetailsUseCase, which is given the
 * selected portion.
 */
package com.belvarex.food.details.food.domain

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.domain.LoadDetailsUseCase
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase

class FoodLoadDetailsUseCase internal constructor(
    repository: DetailsDataRepository<Food>,
    trackerDateManager: TrackerDateManager,
    programPlanUseCase: ProgramPlanUseCase,
    userManager: UserManager,
    private val foodMissingInfoDetailsUseCase: FoodMissingInfoDetailsUseCase
) :
    LoadDetailsUseCase<Food, FoodItemDetails>(
        repository,
        trackerDateManager,
        programPlanUseCase,
        userManager
    ) {

    override fun applyArguments(
        arguments: Arguments,
        item: Food,
        defaultTimeOfDay: TimeOfDay
    ): Food {
        // Precedence for time of day is the explicit argument, then the tracked item, then the
        // item, then the default. For the tracked date, portion and favorite entry, the tracked
        // item's value wins over the item's own value, and a missing portion falls back to the
        // default portion's id.
        return item.copy(
            timeOfDay = arguments.timeOfDay ?: arguments.trackedItem?.timeOfDay
            ?: item.timeOfDay
            ?: defaultTimeOfDay,
            trackedDate = arguments.trackedItem?.trackedDate ?: item.trackedDate,
            portionId = arguments.trackedItem?.portionId ?: item.portionId
            ?: item.defaultPortion.id,
            favoriteEntryId = arguments.trackedItem?.favoriteEntryId ?: item.favoriteEntryId,
            pointsInfo = item.pointsInfo,
            pointsTags = item.pointsTags
        )
    }

    override fun createItemDetails(
        arguments: Arguments,
        item: Food,
        programPlan: ProgramPlan
    ): FoodItemDetails {
        // The portion is resolved first because both servingsInfo and the missing-info check
        // depend on it.
        val selectedPortion = createSelectedPortion(arguments, item)
        val servingSize = createServingSize(arguments, item)
        // Servings fall back from the serving size to the portion's size and then to 1. For
        // example, with no serving size and a portion size of 2, servings is 2.
        val servingsInfo = ServingsInfo(
            pointsPerServing = selectedPortion.pointsPerServing,
            servings = servingSize ?: selectedPortion.size ?: 1.0f
        )
        return FoodItemDetails(
            item = item,
            entryId = arguments.trackedItem?.entryId,
            trackerDate = trackerDateManager.getTrackerDate(),
            minTrackingDate = UserDateUtil.getMinTrackingDate(userManager),
            originalTrackedDate = item.trackedDate ?: "",
            selectedPortion = selectedPortion,
            servingSize = createServingSize(arguments, item),
            searchPosition = arguments.analyticsHolderPosition ?: 0,
            searchQuery = arguments.searchQuery ?: "",
            ingredientType = arguments.ingredientType,
            programPlan = programPlan,
            servingsInfo = servingsInfo,
            isEditable = item.isOwnedBy(userManager.getUserBlocking()?.uuid?.toString() ?: ""),
            isMissingInfo = foodMissingInfoDetailsUseCase.isMissingInfo(selectedPortion),
            portion = selectedPortion
        )
    }

    private fun createSelectedPortion(arguments: Arguments, item: Food): Portion {
        // The tracked item's portion takes priority. If it is absent or has no match, the
        // argument's portionId is tried, and then the food's default portion.
        var selectedPortion = arguments.trackedItem?.portionId?.let {
            item.getDefaultPortionWithId(it)
        }

        if (selectedPortion == null) {
            selectedPortion =
                arguments.portionId?.let { item.getDefaultPortionWithId(it) } ?: item.defaultPortion
        }
        return selectedPortion
    }

    fun createServingSize(arguments: Arguments, item: Food): Float? {
        // The tracked item's quantity wins. Otherwise a quantity of exactly 0 means the default
        // portion's size is used, so 0 → defaultPortion.size. Any other value, including null, is
        // returned unchanged.
        return arguments.trackedItem?.quantity ?: if (arguments.quantity == 0.0f) {
            item.defaultPortion.size
        } else {
            arguments.quantity
        }
    }
}
