/*
 * Turns an already loaded MyDaySummary into the points dashboard UI model held in Mavericks state.
 * Callers send Action.Load with the summary, and handleAction routes it to handleLoad, which maps
 * pointsDetails and writes the result into State. The companion factory builds the view model from
 * the My Day component looked up for the hosting activity.
 */
package com.belvarex.myday.refresh.presentation

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.refresh.uimodel.PointsDashboardUiModel
import com.belvarex.myday.refresh.uimodel.toPointsDashboardUiModel
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.myday.summary.model.MyDaySummary

internal class PointsDashboardViewModel constructor(
    private val myDaySummaryUseCase: MyDaySummaryUseCase,
    state: State = State(),
) : BaseViewModel<PointsDashboardViewModel.Action, PointsDashboardViewModel.State>(state) {

    override fun handleAction(action: Action) = when(action) {
        is Action.Load -> handleLoad(action.myDaySummary)
    }

    private fun handleLoad(myDaySummary: MyDaySummary) {
        // Each load replaces the previous UI model and resets isError to false. Nothing in this
        // class sets isError to true.
        setState {
            copy(
                pointsDashboardUiModel = myDaySummary.pointsDetails.toPointsDashboardUiModel(),
                isError = false
            )
        }
    }

    /**
     * The initial state has no UI model, so nothing is shown until the first Load arrives.
     */
    data class State(
        val pointsDashboardUiModel: PointsDashboardUiModel? = null,
        val isError: Boolean = false,
    ): MavericksState

    sealed class Action {
        data class Load(val myDaySummary: MyDaySummary) : Action()
    }

    companion object : MavericksViewModelFactory<PointsDashboardViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State,
        ): PointsDashboardViewModel {
            val myDayComponent =
                MyDaySingleton.getMyDayComponent(viewModelContext.activity)

            return PointsDashboardViewModel(
                myDaySummaryUseCase = myDayComponent.myDaySummaryUseCase(),
                state = State()
            )
        }
    }

}
