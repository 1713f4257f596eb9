/*
 * Drives a weekly meal-plan editing screen. Each action sent to handleAction runs a suspend block
 * through execute, and its result is wrapped in a fresh EditPlanState. workingPlan holds the plan
 * being edited and is shared by all actions. Load is meant to run first, because it fills
 * workingPlan and userPoints from the use case. Delete and drag-and-drop replace workingPlan with
 * a new value and save it locally. Close also saves it locally, and Save writes it as the weekly
 * plan and then clears the local caches.
 */
package com.belvarex.food.mealplanning.editplan.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.editplan.domain.EditPlanUseCase
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.toLocalDateString
import com.belvarex.mavericks.BaseViewModel

class EditPlanViewModel(
    private val editPlanUseCase: EditPlanUseCase,
    private val trackerDateManager: TrackerDateManager
) : BaseViewModel<Action, EditPlanState>(EditPlanState()) {
    /**
     * Starts as an empty plan and is reassigned by Load and by every edit, so each later action
     * works on the result of the previous one.
     */
    internal var workingPlan: WeeklyPlan = WeeklyPlan.empty()
    /**
     * Set only during Load and reused unchanged in every later PlanDetails state.
     */
    internal var userPoints = 0

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleLoad()
            is Action.Close -> handleClose()
            is Action.SavePlan -> handleSavePlan()
            is Action.DeleteItem -> handleDeleteItem(action)
            is Action.DragAndDrop -> handleDragAndDrop(action)
        }
    }

    private fun handleLoad() {
        suspend {
            // The tracker date, formatted as a local date string, selects which day's point
            // allowance to fetch.
            val serverUTCTime = trackerDateManager.getTrackerDate().toLocalDateString()
            val planPointsForDay = editPlanUseCase.getCurrentDailyPointAllowance(serverUTCTime)
            userPoints = planPointsForDay
            workingPlan = editPlanUseCase.getUserUnsavedPlan()
            // Load gives the state copyImmutable() of the plan, while later edits keep working on
            // workingPlan itself.
            EditPlanState.PlanDetails(userPoints, workingPlan.copyImmutable())
        }.execute { EditPlanState(planDetails = it) }
    }

    private fun handleClose() {
        suspend {
            // Unsaved edits are stored locally before the state signals a close with a warning.
            editPlanUseCase.saveLocalPlan(workingPlan)
            EditPlanState.CloseWithWarning
        }.execute { EditPlanState(closeWithWarning = it) }
    }

    private fun handleSavePlan() {
        suspend {
            val allPlanItems = workingPlan.allPlans()
                .map { it.items }
            if (allPlanItems.isEmpty()) {
                editPlanUseCase.clearWeeklyPlan()
            } else {
                editPlanUseCase.updateWeeklyPlan(workingPlan)
            }
            // Local caches are cleared only after the weekly plan write returns; if any call
            // throws, execute reports the failure and the caches are left in place.
            editPlanUseCase.clearLocalPlanCaches()
            EditPlanState.SavedPlan
        }.execute { EditPlanState(savedPlan = it) }
    }

    private fun handleDeleteItem(action: Action.DeleteItem) {
        suspend {
            deleteItemFromDay(action.weekDay, action.item)
            editPlanUseCase.saveLocalPlan(workingPlan)
            EditPlanState.PlanDetails(userPoints, workingPlan)
        }.execute { EditPlanState(planDetails = it) }
    }

    private fun handleDragAndDrop(action: Action.DragAndDrop) {
        suspend {
            // A move is a removal from the source day followed by an insert on the target day,
            // both applied to workingPlan before a single local save.
            deleteItemFromDay(action.fromWeekDay, action.item)
            addItemToDay(action.toWeekDay, action.targetPosition, action.item)
            editPlanUseCase.saveLocalPlan(workingPlan)
            EditPlanState.PlanDetails(userPoints, workingPlan)
        }.execute { EditPlanState(planDetails = it) }
    }

    private fun deleteItemFromDay(weekDay: WeekDay, item: TrackableItem) {
        workingPlan = workingPlan.removeItemToDailyPlan(weekDay, item)
    }

    private fun addItemToDay(weekDay: WeekDay, targetPosition: Int?, item: TrackableItem) {
        workingPlan = if (targetPosition == null) {
            workingPlan.addItemToDailyPlan(weekDay.previousWeekDay(), item, -1)
        } else {
            workingPlan.addItemToDailyPlan(weekDay, item, targetPosition)
        }
    }

    /**
     * The incoming state is not used; both dependencies come from the meal-planning subcomponent
     * of the component looked up for the hosting activity.
     */
    companion object : MavericksViewModelFactory<EditPlanViewModel, EditPlanState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: EditPlanState
        ): EditPlanViewModel {
            val component = FoodSingleton.getComponent(viewModelContext.activity)
            return EditPlanViewModel(
                component.plusMealPlanningComponent().editPlanUseCase(),
                component.plusMealPlanningComponent().trackerDateManager()
            )
        }
    }
}
