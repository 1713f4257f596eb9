/*
 * Manages the weekly plan being edited, keeping plan JSON in user preferences under a
 * cached-saved-plan key and a working-plan key. getUserUnsavedPlan returns the local plan as it
 * stands while a cached saved plan exists. Only when that cache is missing or blank does it fetch
 * the remote plan, cache it, merge it day by day with the local plan and store the merge as the
 * working plan. Clearing the caches therefore sends the next read to the network again. The
 * remaining methods delegate to WeeklyPlanUseCase or MealPlanningRepository.
 */
package com.belvarex.food.mealplanning.editplan.domain

import com.squareup.moshi.Moshi
import kotlin.coroutines.cancellation.CancellationException
import com.belvarex.food.mealplanning.data.MealPlanningRepository
import com.belvarex.food.mealplanning.data.model.DailyPlan
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeekDay.FRIDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.MONDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.SATURDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.SUNDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.THURSDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.TUESDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.WEDNESDAY
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.weeklyplan.domain.WeeklyPlanUseCase
import com.belvarex.foundation.auth.manager.UserPreferencesManager

class EditPlanUseCase(
    private val weeklyPlanUseCase: WeeklyPlanUseCase,
    private val planningRepository: MealPlanningRepository,
    private val userPreferencesManager: UserPreferencesManager,
    private val moshi: Moshi
) {
    /**
     * Removing the cached saved plan is what makes the next getUserUnsavedPlan fetch from the
     * network.
     */
    fun clearLocalPlanCaches() {
        userPreferencesManager.run {
            remove("keyUserMealSuggestion")
            remove("keyUserCachedSavedPlan")
            remove("keyUserUnsavedWeeklyPlan")
        }
    }

    suspend fun getUserUnsavedPlan(): WeeklyPlan {
        // A null or blank cache means no remote plan has been cached yet, so the network is
        // forced.
        val planJson = userPreferencesManager.getString("keyUserCachedSavedPlan", null)
        return getWorkingPlan(planJson.isNullOrBlank())
    }

    suspend fun updateWeeklyPlan(weeklyPlan: WeeklyPlan) {
        planningRepository.updateCurrentWeeklyPlan(weeklyPlan)
    }

    suspend fun clearWeeklyPlan() {
        weeklyPlanUseCase.clearWeeklyPlans()
    }

    suspend fun getCurrentDailyPointAllowance(date: String) =
            weeklyPlanUseCase.getCurrentDailyPointsRemaining(date)

    /**
     * Writes with putString, whereas getWorkingPlan writes the same key with putStringSync.
     */
    fun saveLocalPlan(weeklyPlan: WeeklyPlan) {
        userPreferencesManager.putString("keyUserUnsavedWeeklyPlan", weeklyPlan.toJsonString(moshi))
    }

    /**
     * Ingredients are concatenated, saved ones first, and de-duplicated by equality. Day items are
     * only concatenated, so an item present in both plans appears twice: a saved Monday [A] and a
     * local Monday [A, B] give [A, A, B].
     */
    private fun combineWeeklyPlans(savedPlan: WeeklyPlan, unsavedPlan: WeeklyPlan) =
            WeeklyPlan(
                    aggregatedIngredients = (savedPlan.aggregatedIngredients + unsavedPlan.aggregatedIngredients).distinct(),
                    mondayPlan = combineDailyPlans(MONDAY, savedPlan.getDailyPlan(MONDAY), unsavedPlan.getDailyPlan(MONDAY)),
                    tuesdayPlan = combineDailyPlans(TUESDAY, savedPlan.getDailyPlan(TUESDAY), unsavedPlan.getDailyPlan(TUESDAY)),
                    wednesdayPlan = combineDailyPlans(WEDNESDAY, savedPlan.getDailyPlan(WEDNESDAY), unsavedPlan.getDailyPlan(WEDNESDAY)),
                    thursdayPlan = combineDailyPlans(THURSDAY, savedPlan.getDailyPlan(THURSDAY), unsavedPlan.getDailyPlan(THURSDAY)),
                    fridayPlan = combineDailyPlans(FRIDAY, savedPlan.getDailyPlan(FRIDAY), unsavedPlan.getDailyPlan(FRIDAY)),
                    saturdayPlan = combineDailyPlans(SATURDAY, savedPlan.getDailyPlan(SATURDAY), unsavedPlan.getDailyPlan(SATURDAY)),
                    sundayPlan = combineDailyPlans(SUNDAY, savedPlan.getDailyPlan(SUNDAY), unsavedPlan.getDailyPlan(SUNDAY))
            )

    /**
     * The day's name comes from the enum, for example "MONDAY", and not from either input; the
     * items go into a new list, so the result shares no list with a or b.
     */
    private fun combineDailyPlans(weekDay: WeekDay, a: DailyPlan, b: DailyPlan) =
            DailyPlan(weekDay.name, (a.items + b.items).toMutableList())

    /*
     * Without forceNetwork the local plan is returned as it is.
     * With forceNetwork the remote plan is cached and merged with the local plan.
     * A plan that fails to load is replaced by an empty one.
     */
    private suspend fun getWorkingPlan(forceNetwork: Boolean): WeeklyPlan {
        if (!forceNetwork) {
            return getCurrentLocalWeeklyPlan()
        } else {

            // Both loads fall back to an empty plan on any exception. A failed remote fetch is
            // not cached, so the next call fetches the remote plan again.
            val fetchedPlan = getCurrentRemoteWeeklyPlan()
            // When the fetch failed, the empty plan makes the merge equal to the local plan's
            // days, with duplicate ingredients removed.
            val remotePlan = fetchedPlan ?: WeeklyPlan.empty()
            val localPlan = getCurrentLocalWeeklyPlan()

            // merge local and remote
            if (fetchedPlan != null) {
                // Only a successful fetch is stored, and once the cache is non-blank, later
                // getUserUnsavedPlan calls skip the network.
                userPreferencesManager.putStringSync("keyUserCachedSavedPlan", remotePlan.toJsonString(moshi))
            }
            return combineWeeklyPlans(remotePlan, localPlan).let {
                // The merged plan is stored under the working-plan key before it is returned.
                userPreferencesManager.putStringSync("keyUserUnsavedWeeklyPlan", it.toJsonString(moshi))
                return@let it
            }
        }
    }

    private suspend fun getCurrentLocalWeeklyPlan() = try {
        weeklyPlanUseCase.getCurrentLocalWeeklyPlan()
    } catch (e: Exception) {
        WeeklyPlan.empty()
    }

    private suspend fun getCurrentRemoteWeeklyPlan() = try {
        weeklyPlanUseCase.getCurrentRemoteWeeklyPlan()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
