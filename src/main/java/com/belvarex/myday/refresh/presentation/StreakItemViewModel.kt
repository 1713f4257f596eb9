/*
 * Loads the user's current streak and turns it into a StreakStatusUiModel held in Mavericks state.
 * Action.Load starts loadData, which runs a suspend block through execute. Inside it, a feature
 * flag picks between two use case calls, and both branches ask the animation use case whether the
 * streak should animate. The reducer maps the Loading, Success and Fail results onto streakData.
 * The companion factory takes its use cases from the My Day component found for the hosting
 * activity.
 */
package com.belvarex.myday.refresh.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.streaks.domain.feature.StreaksFeature
import com.belvarex.streaks.domain.usecase.GetStreakStatusUseCase
import com.belvarex.streaks.domain.usecase.StreakStatusAnimationUseCase
import com.belvarex.streaks.presentation.status.model.StreakStatusUiModel
import timber.log.Timber

internal class StreakItemViewModel constructor(
    private val getStreakStatusUseCase: GetStreakStatusUseCase,
    private val streakStatusAnimationUseCase: StreakStatusAnimationUseCase,
    state: State = State(),
): BaseViewModel<StreakItemViewModel.Action, StreakItemViewModel.State>(state) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> loadData()
        }
    }

    private fun loadData() {
        suspend {
            // With the migration flag off, the older status call supplies the data. With it on,
            // the streak check call is used instead, and it also carries a reminder that the older
            // branch does not set.
            if (!isEnabled(StreaksFeature.STREAKS_MY_DAY_ENDPOINT_MIGRATION)) {
                val status = getStreakStatusUseCase.getStreakStatus()
                StreakStatusUiModel(
                    current = status.current,
                    hasTrackedToday = status.hasTrackedToday,
                    hasTrackedYesterday = status.hasTrackedYesterday,
                    shouldAnimate = streakStatusAnimationUseCase.shouldAnimate(
                        streakLength = status.current,
                        hasTrackedToday = status.hasTrackedToday,
                        hasTrackedYesterday = status.hasTrackedYesterday ?: false
                    )
                )
            } else {
                val streakCheck = getStreakStatusUseCase.getStreakCheck()
                // Missing values get defaults: a null streak counts as length 0 and a null
                // hasTrackedToday as false. hasTrackedYesterday stays nullable in the UI model and
                // only becomes false for the animation check.
                val streakCount = streakCheck.streak?.length ?: 0
                val hasTrackedToday = streakCheck.hasTrackedToday ?: false
                val hasTrackedYesterday = streakCheck.hasTrackedYesterday
                StreakStatusUiModel(
                    current = streakCount,
                    hasTrackedToday = hasTrackedToday,
                    hasTrackedYesterday = hasTrackedYesterday,
                    shouldAnimate = streakStatusAnimationUseCase.shouldAnimate(
                        streakLength = streakCount,
                        hasTrackedToday = hasTrackedToday,
                        hasTrackedYesterday = hasTrackedYesterday ?: false,
                    ),
                    reminder = streakCheck.reminder
                )
            }
        }.execute(reducer = { asyncAction ->
            when (asyncAction) {
                is Loading -> copy(
                    streakData = streakData?.copy(isLoading = true)
                )
                is Success -> copy(
                    streakData = asyncAction.invoke()
                )
                is Fail -> {
                    // On failure the error is logged, and any existing data is kept but marked as
                    // not loading and in error. While loading, only isLoading on existing data is
                    // set. With no earlier data, streakData stays null in both cases.
                    Timber.e(asyncAction.error) { "Error: StreakItemViewModel::handleLoad failed to load" }
                    copy(streakData = streakData?.copy(isLoading = false, isError = true))
                }
                else -> this
            }
        })
    }

    data class State(
        val streakData: StreakStatusUiModel? = null
    ) : MavericksState

    sealed class Action {
        data object Load: Action()
    }

    companion object : MavericksViewModelFactory<StreakItemViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): StreakItemViewModel {
            val myDayComponent = MyDaySingleton.getMyDayComponent(viewModelContext.activity)
            return StreakItemViewModel(
                getStreakStatusUseCase = myDayComponent.streakStatusUseCase,
                streakStatusAnimationUseCase = myDayComponent.streakStatusAnimationUseCase(),
                state = State()
            )
        }
    }
}
