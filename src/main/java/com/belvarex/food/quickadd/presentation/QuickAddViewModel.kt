/*
 * Manages the quick-add screen's state. handleAction sends each Action either to a direct edit of
 * name, points or dialog flag, or to a suspend call on the use case whose result execute merges
 * back into State. Date-changing actions store the use case's returned date in selectedDate, which
 * tracking later passes to the consolidated tracking flow. On success, tracking replaces the
 * screen state with a fresh State marked as tracked.
 */
package com.belvarex.food.quickadd.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.quickadd.domain.QuickAddUseCase
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.mavericks.BaseViewModel
import org.joda.time.LocalDate

class QuickAddViewModel(
    initialState: State?,
    private val quickAddUseCase: QuickAddUseCase,
    private val flowManager: ConsolidatedTrackingFlowManager,
    private val trackerDateManager: TrackerDateManager
) : BaseViewModel<Action, State>(initialState ?: State()) {

    /**
     * Set only by UpdateDate and UpdateData. It must be set before a TrackItem with
     * goBackToConsolidatedTracking succeeds, because reading an unset lateinit property throws.
     */
    internal lateinit var selectedDate: LocalDate

    override fun handleAction(action: Action) {
        when (action) {
            is Action.UpdatePoints -> handleUpdatePoints(action)
            is Action.UpdateName -> handleUpdateName(action)
            is Action.ShowDateDialog -> handleShowDateDialog()
            is Action.UpdateData -> handleUpdateData(action)
            is Action.TrackItem -> handleTrackItem(action)
            is Action.UpdateDate -> handleUpdateDate(action)
        }
    }

    private fun handleUpdatePoints(action: Action.UpdatePoints) {
        // Editing points or name clears isPreFilled, the flag that UpdateData sets.
        setState {
            copy(point = action.points, isPreFilled = false)
        }
    }

    private fun handleUpdateName(action: Action.UpdateName) {
        setState {
            copy(name = action.name, isPreFilled = false)
        }
    }

    /**
     * Point and name come from the state captured when the action arrived, so edits made while the
     * call runs are dropped. Any non-success result, including loading, resets the whole state to
     * defaults.
     */
    private fun handleUpdateDate(action: Action.UpdateDate) = withState { state ->
        suspend {
            selectedDate = quickAddUseCase.updateCurrentDate(action.date)
            State.UpdatedDate
        }.execute {
            if (it is Success) {
                copy(date = selectedDate, point = state.point, name = state.name)
            } else {
                State()
            }
        }
    }

    private fun handleUpdateData(action: Action.UpdateData) {
        suspend {
            selectedDate = quickAddUseCase.updateCurrentDate(action.date)
            State.UpdatedData(selectedDate, action.points, action.foodName, action.mealTime)
        }.execute { result ->
            if (result is Success) {
                // The screen fills its fields from name, point and trackedMealTime.
                val data = result()
                // Each nullable field in the action falls back to the current value. For example,
                // a null foodName keeps the existing name.
                copy(isPreFilled = true, updatedData = data, name = data.foodName ?: name, point = data.points ?: point,
                    trackedMealTime = data.mealTime ?: trackedMealTime)
            } else {
                State()
            }
        }
    }

    private fun handleShowDateDialog() {
        setState {
            copy(isShowingDateDialog = true)
        }
    }

    private fun handleTrackItem(action: Action.TrackItem) {
        suspend {
            quickAddUseCase.track(buildQuickAddRequest(action))
            State.TrackItem
        }.execute { result ->
            if (result is Success) {
                updateFlowManagerIfNecessary(action)
                // Success replaces the whole state, clearing name and points and keeping only the
                // meal time, the tracked flag and the result.
                State(trackedMealTime = action.mealTime, isTracked = true, trackItem = result)
            } else {
                // While loading or after failure, only trackItem changes, so the entered values
                // stay.
                copy(trackItem = result)
            }
        }
    }

    /**
     * This runs inside handleTrackItem's suspend block. A non-numeric points string such as ""
     * makes Integer.valueOf throw, and execute then records the failure in trackItem.
     */
    internal fun buildQuickAddRequest(action: Action.TrackItem): QuickAddRequest {
        return QuickAddRequest(
            action.name.nameOrDefault(action.label),
            Integer.valueOf(action.points),
            action.mealTime
        )
    }

    /**
     * An empty name falls back to the label. For example, name "" with label "Snack" gives
     * "Snack".
     */
    private fun String.nameOrDefault(default: String) = if (isEmpty()) default else this

    private fun updateFlowManagerIfNecessary(action: Action.TrackItem) {
        // Pass the tracked item, meal time and date on to the consolidated tracking flow
        if (action.goBackToConsolidatedTracking) {
            flowManager.setTrackingTimeOfDay(action.mealTime)
            // The Joda date is converted to a java.util.Date.
            trackerDateManager.putTrackerDate(selectedDate.toDate()) // update trackerDateManager
            flowManager.setJustTrackedItem(
                ConsolidatedTrackingFlowManager.JustTrackedItem(action.name.nameOrDefault(action.label), action.points)
            )
        }
    }

    companion object : MavericksViewModelFactory<QuickAddViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): QuickAddViewModel {
            // The use case and both managers come from the food component of the hosting activity.
            return FoodSingleton.getComponent(viewModelContext.activity)
                .quickAddComponent().run {
                    QuickAddViewModel(state, quickAddUseCase(), consolidatedTrackingFlowManager(), trackerDateManager())
                }
        }
    }
}
