/*
 * Turns actions on the crowdsourced food list into one pending Event held in State, which the
 * screen reads and then clears with ResetEvent. Every action enters through handleAction, which
 * sends it to a private method. CreateFoodClick sets its event at once; load, select, report and
 * create-from-selected run a use-case call in a suspend block and map its async result to an event
 * inside execute. While a call is loading, state stays as it is, and a failed load or selection
 * sets no event.
 */
package com.belvarex.food.crowdsource.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.requests.TrackItemRequestFactory
import com.belvarex.food.crowdsource.data.model.Report
import com.belvarex.food.crowdsource.di.DaggerCrowdSourceListComponent
import com.belvarex.food.crowdsource.domain.CrowdsourceListUseCase
import com.belvarex.food.foods.model.Food
import com.belvarex.foundation.getAppComponent
import com.belvarex.mavericks.BaseViewModel

class CrowdsourceListViewModel(
    private val useCase: CrowdsourceListUseCase
) : BaseViewModel<Action, State>(
    state = State()
) {

    /**
     * Builds a Dagger component from the activity's app component and constructs the view model
     * with the use case that component provides; the state argument is not used, so each instance
     * starts from the State() passed to BaseViewModel.
     */
    companion object : MavericksViewModelFactory<CrowdsourceListViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): CrowdsourceListViewModel {
            return DaggerCrowdSourceListComponent.builder()
                .appComponent(
                    viewModelContext.activity.getAppComponent()
                )
                .build()
                .run {
                    // Inside run the component is the receiver, so useCase here is the component's
                    // member, not a field of this class.
                    CrowdsourceListViewModel(useCase)
                }
        }
    }

    override fun handleAction(action: Action) {
        // ResetEvent clears the event only when it is the very instance the screen handled
        // (identity check), so an event set meanwhile by a finished request is not lost;
        // copy(null) sets the first property, the event, to null.
        when (action) {
            is Action.Load -> load(action.memberFoods, action.isAddIngredient, action.barCode)
            is Action.SelectFood -> selectFood(action.foodItem)
            is Action.CreateFoodClick -> createFood(action.requestId, action.ingredientType, action.name, action.barCode)
            is Action.CreateFoodFromSelected -> createFoodFromSelected(action.foodItem, action.barCode)
            is Action.SubmitReport -> submitReport(action.foodItem, action.barcode, action.reportType, action.reportReasonCode, action.message)
            is Action.ResetEvent -> setState { if (event === action.event) copy(null) else this }
        }
    }

    /**
     * An empty parsed list gives LoadNoResults; for example, three parsed foods give
     * LoadWithResults carrying those three with the flag and barcode.
     */
    private fun load(memberFoodList: List<Food>, isAddIngredient: Boolean, barCode: String) {
        suspend {
            useCase.parseMemberFoodList(memberFoodList)
        }.execute {
            if (it is Success) {
                val loadedFoods = it.invoke()
                if (loadedFoods.isEmpty()) {
                    copy(Event.LoadNoResults)
                } else {
                    copy(Event.LoadWithResults(
                        loadedFoods,
                        isAddIngredient,
                        barCode)
                    )
                }
            } else this
        }
    }

    /**
     * No use-case call is made; the arguments are wrapped in an event synchronously.
     */
    private fun createFood(requestId: Int, ingredientType: IngredientType, name: String?, barCode: String) {
        setState {
            copy(Event.CreateFoodClick(requestId, ingredientType, name, barCode))
        }
    }

    /**
     * Only the food, type and message go to the use case; reportReasonCode and barCode are just
     * carried into the SubmitReport event.
     */
    private fun submitReport(foodItem: Food, barCode: String, reportType: Report.Type, reportReasonCode: String, message: String) {
        suspend {
            useCase.submitReport(foodItem, reportType, message)
        }.execute {
            if (it is Success) {
                copy(Event.SubmitReport(reportReasonCode, barCode))
            } else if (it is Fail) {
                copy(Event.RequestFailed)
            } else this
        }
    }

    private fun selectFood(foodItem: Food) {
        suspend {
            useCase.selectFood(foodItem)
        }.execute {
            // The upvote only tracks; it never replaces an event not rendered yet (the picked food's details).
            if (it is Success && event == null) {
                copy(Event.SelectFood(foodItem))
            } else this
        }
    }

    private fun createFoodFromSelected(foodItem: Food, barCode: String) {
        suspend {
            // The request is built inside the suspend block, so an exception thrown here ends in
            // Fail like a failed network call.
            val request = TrackItemRequestFactory.createScannedFoodRequest(foodItem, barCode)
            useCase.createScannedFoodFromSelected(request)
        }.execute {
            if (it is Success) {
                copy(Event.CreateFoodFromSelected(foodItem, barCode))
            } else if (it is Fail) {
                copy(Event.RequestFailed)
            } else this
        }
    }
}
