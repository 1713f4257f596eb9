/*
 * Loads the daily point target and weekly point allowance from the my-day summary into Mavericks
 * state for a screen to render. Sending LoadPersonalPointsData through handleAction runs a suspend
 * block via execute, which maps each Async result into State. On success both values are stored
 * and error is cleared. On failure error is set and any earlier details are dropped. Other Async
 * states leave the state unchanged. The companion factory builds the view model with the use case
 * from an OnboardingComponent made for the hosting activity.
 */
package com.belvarex.onboarding.composeplanresults.ui.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.onboarding.composeplanresults.ui.presentation.model.PointDetailsSummary
import com.belvarex.onboarding.di.OnboardingComponent

class BudgetViewModel(
    private val myDaySummaryUseCase: MyDaySummaryUseCase,
    initialState: State =  State()
) : BaseViewModel<BudgetViewModel.Action, BudgetViewModel.State>(initialState) {

    sealed class Action {
        object  LoadPersonalPointsData: Action()
    }

    data class State(
        val error: Boolean = false,
        val pointDetails: PointDetailsSummary? = null
    ) : MavericksState

    override fun handleAction(action: Action) {
        when(action) {
            Action.LoadPersonalPointsData -> loadPersonalPointsContent()
        }
    }

    private fun loadPersonalPointsContent() {
        suspend {
            // Without forceNetwork the use case loads the summary when none is ready yet.
            val summary = myDaySummaryUseCase.getMyDaySummary(forceNetwork = false, pullToRefresh = false)
            val summaryData = summary.pointsDetails
            // Both numbers become strings here, so the state holds display text rather than
            // numeric values.
            PointDetailsSummary(
                dailyPointTarget = summaryData.dailyPointTarget.toString(),
                weeklyPointAllowance = summaryData.weeklyPointAllowance.toString()
            )
        }.execute {
            when (it) {
                is Success -> {
                    copy(error = false, pointDetails = it.invoke())
                }
                is Fail -> {
                    copy(error = true, pointDetails = null)
                }
                else -> {
                    // Loading and Uninitialized return the current state, so details from an
                    // earlier success stay in place while a reload runs.
                    this
                }
            }
        }
    }

    companion object :
        MavericksViewModelFactory<BudgetViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): BudgetViewModel {
            val component = OnboardingComponent(viewModelContext.activity)
            return BudgetViewModel(
                component.myDaySummaryUseCase(),
                state
            )
        }
    }
}
