/*
 * Fetches the current weekly meal plan from a local and a remote repository, returning an empty
 * plan when either has none. It also reads the remaining daily points for a date from the day
 * summary and clears the stored plan in both repositories.
 */
package com.belvarex.food.mealplanning.weeklyplan.domain

import com.belvarex.food.mealplanning.data.MealPlanningRepository
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.weeklyplan.data.MemberDPTService
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.myday.summary.data.MyDaySummaryRepository

class WeeklyPlanUseCase(
    private val memberDPTService: MemberDPTService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val myDayRepository: MyDaySummaryRepository,
    private val localRepository: MealPlanningRepository,
    private val remoteRepository: MealPlanningRepository
) {
    /**
     * Only dailyPointsRemaining is read from the summary, and the two flags passed are always true
     * and false.
     */
    suspend fun getCurrentDailyPointsRemaining(date: String): Int = myDayRepository.getMyDaySummary(date, true, false)
            .pointsDetails.dailyPointsRemaining

    /**
     * A missing plan becomes WeeklyPlan.empty() rather than null, so callers never need to handle
     * null.
     */
    suspend fun getCurrentLocalWeeklyPlan(): WeeklyPlan {
        return localRepository.getCurrentWeeklyPlan() ?: WeeklyPlan.empty()
    }

    suspend fun getCurrentRemoteWeeklyPlan(): WeeklyPlan {
        return remoteRepository.getCurrentWeeklyPlan() ?: WeeklyPlan.empty()
    }

    // Clears the remote plan first, then the local one.
    suspend fun clearWeeklyPlans() {
        remoteRepository.clearCurrentWeeklyPlan()
        localRepository.clearCurrentWeeklyPlan()
    }
}
