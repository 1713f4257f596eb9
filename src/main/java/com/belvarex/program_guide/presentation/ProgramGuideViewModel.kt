/*
 * Drives the program guide screen's state by turning Action values into Mavericks state updates.
 * handleAction is the single entry point: each load action runs a suspend block through execute,
 * which maps the Async result onto State, while feedback actions set the selection synchronously.
 * Two StateFlows expose user properties derived from userManager's user flow, seeded with a
 * blocking read so they hold a value before the flow emits. The companion factory builds the view
 * model from dependencies supplied by the program guide component tied to the hosting activity.
 */
package com.belvarex.program_guide.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.networking.Region
import com.belvarex.program_guide.di.ProgramGuidSingleton
import com.belvarex.program_guide.domain.MealDataUseCase
import com.belvarex.program_guide.domain.ZpfListUseCase
import com.belvarex.program_guide.presentation.model.FeedbackSelection
import com.belvarex.program_guide.presentation.model.PointDetailsSummary
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.await

class ProgramGuideViewModel(
    private val userManager: UserManager,
    private val mealDataUseCase: MealDataUseCase,
    private val zpfListUseCase: ZpfListUseCase,
    private val myDaySummaryUseCase: MyDaySummaryUseCase,
    state: State,
) : BaseViewModel<Action, State>(state) {

    /**
     * Shares upstream only while collected; the initial value is read synchronously at
     * construction and falls back to false when no user is returned.
     */
    val userHasDiabetes: StateFlow<Boolean> = userManager.userFlow
        .map { it.hasDiabetes }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            userManager.getUserBlocking()?.hasDiabetes ?: false
        )

    /**
     * Same pattern as userHasDiabetes; a null user compares unequal to UNITED_STATES, so the seed
     * is then false.
     */
    val isUnitedStatesUser: StateFlow<Boolean> = userManager.userFlow
        .map { it.region == Region.UNITED_STATES }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            userManager.getUserBlocking()?.region == Region.UNITED_STATES
        )

    /**
     * Load actions start asynchronous work and return immediately, while the feedback actions
     * update state directly.
     */
    override fun handleAction(action: Action) {
        when (action) {
            Action.LoadZpfListData -> loadZpfListData()
            Action.LoadMealPlanData -> loadMealPlanContent()
            Action.LoadPersonalPointsData -> loadPersonalPointsContent()
            Action.SetFeedbackSelectionThumbsUp -> setFeedbackThumbsUp()
            Action.SetFeedbackSelectionThumbsDown -> setFeedbackThumbsDown()
            Action.CheckIfShouldShowPersonalPointsInfo -> checkIfShouldShowPersonalPointsInfo()
        }
    }

    private fun loadMealPlanContent() {
        suspend {
            mealDataUseCase.getMealData()
        }.execute {
            // The else branch covers the in-progress states, so screen reads Idle while loading;
            // success stores the meal data without changing screen.
            when (it) {
                is Success -> copy(mealData = it())
                is Fail -> copy(screen = Screen.Error)
                else -> copy(screen = Screen.Idle)
            }
        }
    }

    private fun loadZpfListData() {
        suspend {
            // Builds list items from the user's zpfMix, and await suspends until the Rx source
            // yields, so execute receives a plain value.
            userManager.getUser().map {
                zpfListUseCase.getZpfListUiModel(it.zpfMix)
            }.await()
        }.execute {
            // This is the only load whose success sets screen to Loaded.
            when (it) {
                is Success -> copy(screen = Screen.Loaded, zpfListItems = it())
                is Fail -> copy(screen = Screen.Error)
                else -> copy(screen = Screen.Idle)
            }
        }

    }

    private fun loadPersonalPointsContent() {
        suspend {
            // Both flags are passed as false, and only pointsDetails is kept from the summary.
            val pointsDetails = myDaySummaryUseCase.getMyDaySummary(forceNetwork = false, pullToRefresh = false).pointsDetails
            // Values become display text, for example a daily target of 23 becomes "23".
            PointDetailsSummary(
                pointsDetails.dailyPointTarget.toString(),
                pointsDetails.weeklyPointAllowance.toString()
            )
        }.execute {
            when (it) {
                is Success -> copy(pointDetails = it())
                is Fail -> copy(screen = Screen.Error)
                else -> copy(screen = Screen.Idle)
            }
        }
    }

    /**
     * Each selection simply overwrites the previous one, so the last action wins.
     */
    private fun setFeedbackThumbsUp() {
        setState {
            copy(
                feedbackSelection = FeedbackSelection.THUMBS_UP
            )
        }
    }

    private fun setFeedbackThumbsDown() {
        setState {
            copy(
                feedbackSelection = FeedbackSelection.THUMBS_DOWN
            )
        }
    }

    private fun checkIfShouldShowPersonalPointsInfo() {
        // There is no branch on the result: it() is null while loading or on failure, and null
        // differs from MAX_POINTS_SIMPLE, so the flag is true unless a Success carries that plan.
        suspend { userManager.getUser().await().programPlan }.execute {
            copy(showPersonalPointsInfo = it() != ProgramPlan.MAX_POINTS_SIMPLE)
        }
    }

    companion object : MavericksViewModelFactory<ProgramGuideViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ProgramGuideViewModel {
            // The component is looked up through the activity held in the ViewModelContext, which
            // is why the factory needs that context.
            val programGuideComponent = ProgramGuidSingleton.getProgramGuideComponent(viewModelContext.activity)

            return ProgramGuideViewModel(
                programGuideComponent.userManager(),
                programGuideComponent.mealDataUseCase(),
                programGuideComponent.zpfListUseCase(),
                programGuideComponent.myDaySummaryUseCase(),
                state,
            )
        }
    }
}
