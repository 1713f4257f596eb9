/*
 * Builds the details for a recipe by overriding two hooks of LoadDetailsUseCase. applyArguments
 * lays the screen arguments and any tracked entry over the loaded recipe. createItemDetails turns
 * that recipe into a RecipeItemDetails holding the dates, serving size, points, missing-info flag
 * and ownership.
 */
package com.belvarex.food.details.recipe.domain

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.domain.LoadDetailsUseCase
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase

class RecipeLoadDetailsUseCase(
    repository: DetailsDataRepository<Recipe>,
    trackerDateManager: TrackerDateManager,
    programPlanUseCase: ProgramPlanUseCase,
    userManager: UserManager,
    private val recipeMissingInfoDetailsUseCase: RecipeMissingInfoDetailsUseCase,
) :
    LoadDetailsUseCase<Recipe, RecipeItemDetails>(
        repository,
        trackerDateManager,
        programPlanUseCase,
        userManager,
    ) {

    override fun applyArguments(arguments: Arguments, item: Recipe, defaultTimeOfDay: TimeOfDay): Recipe {
        // Precedence runs from the explicit argument to the tracked entry, then the recipe's own
        // value, then the caller's default.
        val timeOfDay = arguments.timeOfDay ?: arguments.trackedItem?.timeOfDay ?: item.timeOfDay ?: defaultTimeOfDay
        // Each tracked-entry field wins when it is present, and a null falls back to the recipe's
        // value.
        return item.copy(
            favoriteEntryId = arguments.trackedItem?.favoriteEntryId ?: item.favoriteEntryId,
            portionId = arguments.trackedItem?.portionId ?: item.portionId,
            timeOfDay = timeOfDay,
            trackedDate = arguments.trackedItem?.trackedDate ?: item.trackedDate
        )
    }

    /**
     * createServingSize is called twice here and gives the same value both times. If pointsPrecise
     * is null, each serving counts as 1 point. With no user, ownership is checked against an empty
     * id.
     */
    override fun createItemDetails(arguments: Arguments, item: Recipe, programPlan: ProgramPlan) =
        RecipeItemDetails(
            item = item,
            entryId = arguments.trackedItem?.entryId,
            trackerDate = trackerDateManager.getTrackerDate(),
            minTrackingDate = UserDateUtil.getMinTrackingDate(userManager),
            originalTrackedDate = item.trackedDate ?: "",
            servingSize = createServingSize(arguments, item),
            isMissingInfo = recipeMissingInfoDetailsUseCase.isMissingInfo(item),
            arguments.analyticsHolderPosition ?: 0,
            arguments.searchQuery ?: "",
            ingredientType = arguments.ingredientType,
            programPlan = programPlan,
            servingsInfo = ServingsInfo(
                pointsPerServing = item.pointsPrecise ?: 1.0f,
                servings = createServingSize(arguments, item)
            ),
            isOwnedByCurrentUser = item.isOwnedBy(userManager.getUserBlocking()?.uuid?.toString() ?: "")
        )

    /**
     * A tracked entry's quantity comes first. A quantity of 0 is read as unset and becomes 1. For
     * example, 2.5 stays 2.5.
     */
    fun createServingSize(arguments: Arguments, item: Recipe): Float {
        val trackedItem = arguments.trackedItem
        return when {
            trackedItem != null -> trackedItem.quantity
            arguments.quantity == 0f -> 1f
            else -> arguments.quantity
        }
    }
}
