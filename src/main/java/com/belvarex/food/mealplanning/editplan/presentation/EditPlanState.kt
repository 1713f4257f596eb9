package com.belvarex.food.mealplanning.editplan.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.mealplanning.data.model.WeeklyPlan

data class EditPlanState(
        val planDetails: Async<PlanDetails> = Uninitialized,
        val closeWithWarning: Async<CloseWithWarning> = Uninitialized,
        val savedPlan: Async<SavedPlan> = Uninitialized
) : MavericksState {
    data class PlanDetails(val dailyPoints: Int, val workingWeeklyPlan: WeeklyPlan)

    /**
     * Carries no data; only the surrounding Async status (loading, success, fail) matters.
     */
    object CloseWithWarning
    object SavedPlan

    val error: Throwable?

    init {
        // Takes the first Fail in the order planDetails, closeWithWarning, savedPlan, so if both
        // planDetails and savedPlan failed, only planDetails' error shows; null when none failed.
        error = when {
            planDetails is Fail -> planDetails.error
            closeWithWarning is Fail -> closeWithWarning.error
            savedPlan is Fail -> savedPlan.error
            else -> null
        }
    }

    /**
     * Ignores planDetails, so only the close and save requests count as loading.
     */
    val isLoading = closeWithWarning is Loading || savedPlan is Loading
}
