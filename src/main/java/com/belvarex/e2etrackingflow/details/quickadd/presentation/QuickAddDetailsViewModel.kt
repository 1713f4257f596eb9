/*
 * Turns quick-add detail actions into state changes and use-case calls. Update and Remove run
 * suspend blocks through execute, whose reducer sets isUpdated or isRemoved only when the result
 * is Success, so each flag reads false while loading and after a failure. SelectDate and
 * SelectMealTime only record choices in state, and ResetAction swaps in a fresh State, clearing
 * those choices and both flags. Requests are built from the FoodItemUiModel carried by the action
 * and keyed by its entryId.
 */
package com.belvarex.e2etrackingflow.details.quickadd.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.quickadd.Action
import com.belvarex.e2etrackingflow.details.quickadd.State
import com.belvarex.e2etrackingflow.details.quickadd.domain.QuickAddDetailsUseCase
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.toLocalDateString
import com.belvarex.mavericks.BaseViewModel

class QuickAddDetailsViewModel(
    private val useCase: QuickAddDetailsUseCase,
    private val trackerDateManager: TrackerDateManager
) : BaseViewModel<Action, State>(State()) {
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Remove -> handleRemove(action)
            is Action.Update -> handleUpdate(action)
            is Action.SelectDate -> handleSelectDate(action)
            is Action.SelectMealTime -> handleSelectMealTime(action)
            Action.ResetAction -> handleResetAction()
        }
    }

    /**
     * Read anew on each call, so edits and removals use the tracker date current when the action
     * runs, as a local date string.
     */
    private fun getTrackerDate(): String =
        trackerDateManager.getTrackerDate().toLocalDateString()

    /**
     * The old entry goes out as a delete request and its replacement as a quick-add with the same
     * entryId; timeOfDay and date come from the action, not from the selected values held in
     * state.
     */
    private fun handleUpdate(action: Action.Update) {
        suspend {
            val trackerDate = getTrackerDate()
            val date = action.date.toLocalDateString()
            val deleteItemRequest =
                buildDeleteQuickItemRequest(action.foodItem)

            val quickAddRequest =
                buildQuickAddRequest(action.timeOfDay, action.foodItem)

            useCase.updateQuickAddItem(trackerDate, date, deleteItemRequest, quickAddRequest)
        }.execute {
            copy(isUpdated = it is Success)
        }
    }

    private fun handleRemove(action: Action.Remove) {
        suspend {
            val trackerDate = getTrackerDate()
            val deleteItemRequest = buildDeleteQuickItemRequest(action.foodItem)
            useCase.removeQuidAddItem(trackerDate, deleteItemRequest)
        }.execute {
            copy(isRemoved = it is Success)
        }
    }

    private fun handleSelectMealTime(action: Action.SelectMealTime) =
        setState { copy(selectedTimeOfDay = action.timeOfDay) }

    private fun handleSelectDate(action: Action.SelectDate) =
        setState { copy(selectedDate = action.date) }

    private fun handleResetAction() =
        setState { State() }

    /**
     * Source type is fixed to QUICKADD; name and points are copied from the UI model.
     */
    private fun buildQuickAddRequest(
        timeOfDay: TimeOfDay,
        foodItem: FoodItemUiModel
    ) = QuickAddRequest(
        name = foodItem.displayName,
        points = foodItem.points,
        timeOfDay = timeOfDay,
        entryId = foodItem.entryId,
        sourceType = FoodSourceType.QUICKADD
    )

    /**
     * Wraps one TrackItemRequest for the entryId in a list typed as Request, the form the use case
     * takes.
     */
    private fun buildDeleteQuickItemRequest(item: FoodItemUiModel) =
        arrayListOf<Request>(TrackItemRequest(item.entryId, true))

    companion object : MavericksViewModelFactory<QuickAddDetailsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): QuickAddDetailsViewModel {
            // Both dependencies come from the component held for the hosting activity.
            val trackingComponent =
                TrackingFlowSingleton.getComponent(viewModelContext.activity)
            return QuickAddDetailsViewModel(
                trackingComponent.quickAddDetailsUseCase(),
                trackingComponent.trackerDateManager()
            )
        }
    }
}
