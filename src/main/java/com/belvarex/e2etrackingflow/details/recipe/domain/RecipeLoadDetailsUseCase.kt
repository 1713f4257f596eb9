/*
 * Supplies the recipe-specific overrides of the generic LoadDetailsUseCase. applyArguments
 * overlays navigation arguments, mostly those of an already-tracked entry, onto a loaded Recipe.
 * createItemDetails then turns that recipe, the arguments and the program plan into
 * RecipeItemDetails. It fills the details from the tracker date, the user's minimum tracking date
 * and the current user's identity.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.utils.UserDateUtil
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.domain.LoadDetailsUseCase
import com.belvarex.food.details.food.domain.ServingsInfo
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase

class RecipeLoadDetailsUseCase(
    repository: DetailsDataRepository<Recipe>,
    trackerDateManager: TrackerDateManager,
    programPlanUseCase: ProgramPlanUseCase,
    userManager: UserManager,
) : LoadDetailsUseCase<Recipe, RecipeItemDetails>(
    repository, trackerDateManager, programPlanUseCase, userManager,
) {

    /**
     * Fields of a tracked entry win over the recipe's own. Time of day falls through
     * arguments.timeOfDay, then the tracked entry, then the recipe, then defaultTimeOfDay, so the
     * result is never null. All other recipe fields are copied unchanged.
     */
    override fun applyArguments(
        arguments: Arguments, item: Recipe, defaultTimeOfDay: TimeOfDay,
    ) = item.copy(
        favoriteEntryId = arguments.trackedItem?.favoriteEntryId ?: item.favoriteEntryId,
        portionId = arguments.trackedItem?.portionId ?: item.portionId,
        timeOfDay =
            arguments.timeOfDay ?: arguments.trackedItem?.timeOfDay ?: item.timeOfDay ?: defaultTimeOfDay,
        trackedDate = arguments.trackedItem?.trackedDate ?: item.trackedDate,
    )

    /**
     * createServingSize runs twice on the same inputs, so servingSize and servingsInfo.servings
     * always match. pointsPerServing becomes 1f when pointsPrecise is null. With no loaded user,
     * ownership is checked against an empty string.
     */
    override fun createItemDetails(arguments: Arguments, item: Recipe, programPlan: ProgramPlan) =
        RecipeItemDetails(
            item = item,
            entryId = arguments.trackedItem?.entryId,
            trackerDate = trackerDateManager.getTrackerDate(),
            minTrackingDate = UserDateUtil.getMinTrackingDate(userManager),
            originalTrackedDate = item.trackedDate.orEmpty(),
            servingSize = createServingSize(arguments, item),
            searchPosition = arguments.analyticsHolderPosition ?: 0,
            searchQuery = arguments.searchQuery.orEmpty(),
            ingredientType = arguments.ingredientType,
            programPlan = programPlan,
            servingsInfo = ServingsInfo(
                pointsPerServing = item.pointsPrecise ?: 1f,
                servings = createServingSize(arguments, item),
            ),
            isOwnedByCurrentUser = item.isOwnedBy(userManager.getUserBlocking()?.uuid?.toString() ?: ""),
        )

    /**
     * A tracked entry's quantity takes priority. Otherwise a zero argument quantity becomes one
     * serving: 0f gives 1f, while 2.5f stays 2.5f.
     */
    fun createServingSize(arguments: Arguments, item: Recipe): Float {
        return arguments.trackedItem?.quantity?.toFloat() ?: when {
            arguments.quantity == 0f -> 1f
            else -> arguments.quantity
        }
    }
}
