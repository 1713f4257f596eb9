/*
 * Drives the saved-foods screen as a Mavericks view model, routing each Action through
 * handleAction into changes of the shared State. Loading records the meal time from the context,
 * then fills both savedFoods and filteredSavedFoods from the use case. Filtering runs the query
 * over the list carried in the action and reports search analytics. isGlpFlow exposes the user's
 * GLP setting as a StateFlow.
 */
package com.belvarex.search.saved.presentation

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.toDate
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.saved.E2ESavedAnalytics
import com.belvarex.search.model.SearchFood
import com.belvarex.search.saved.domain.SavedFoodsUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Saved foods view model
 */
class SavedFoodsViewModel internal constructor(
    private val savedFoodsUseCase: SavedFoodsUseCase,
    internal val e2ESavedAnalytics: E2ESavedAnalytics,
    private val userManager: UserManager,
    private val dateRepository: DateRepository
) : BaseViewModel<Action, State>(State()) {

    /**
     * The initial value comes from a blocking user read, so it is set before any emission, and a
     * null user counts as false. WhileSubscribed(0) stops collecting userFlow as soon as the last
     * subscriber leaves.
     */
    val isGlpFlow: StateFlow<Boolean> = userManager.userFlow.let { userFlow ->
        val current = userManager.getUserBlocking()?.isGlpEnabled() ?: false
        userFlow.map { it.isGlpEnabled() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), current)
    }

    companion object : MavericksViewModelFactory<SavedFoodsViewModel, State> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): SavedFoodsViewModel {
            // Dependencies come from the food component and the app component of the hosting
            // activity.
            val component = FoodSingleton.getComponent(viewModelContext.activity)
            return SavedFoodsViewModel(
                component.savedFoodsUseCase(),
                E2ESavedAnalytics(getAppComponent(viewModelContext.activity).analytics()),
                getAppComponent(viewModelContext.activity).userManager(),
                component.dateRepository()
            )
        }
    }

    private fun getTimeOfDay(context: Context): TimeOfDay {
        return TimeOfDay.getMealTime(context = context)
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadSavedFoods -> handleLoadSavedFoods(action.context, action.isInitialLoad)
            is Action.FilterSavedFoods -> handleFilterSavedFoods(action.foodList, action.query)
            is Action.SelectedDate -> setState {
                // The date is read from the repository's current value when the reducer runs, not
                // from the action.
                copy(
                    selectedDate = dateRepository.currentDate.value.toDate()
                )
            }
        }
    }

    internal fun filterStrings(items: List<SearchFood>, query: String): List<SearchFood> {
        // Matching ignores case and trims only the name. For example, the name " Oat Milk "
        // matches the query "MILK".
        return items.filter { searchFood ->
            // A missing display name matches only an empty query
            searchFood._displayName?.trim()?.contains(query, true) ?: query.isEmpty()
        }
    }

    private fun handleFilterSavedFoods(savedFoods: List<SearchFood>, searchQuery: String) {
        suspend {
            // A whitespace-only query such as "  " counts as a started search. It is trimmed to
            // "", so every named item matches.
            if (searchQuery.isNotEmpty()) e2ESavedAnalytics.searchStarted()
            val filterResults = when (searchQuery.isEmpty()) {
                true -> savedFoods
                else -> filterStrings(savedFoods, searchQuery.trim())
            }
            if (searchQuery.isNotEmpty()) {
                when {
                    filterResults.isEmpty() -> e2ESavedAnalytics.noResultsShown()
                    else -> e2ESavedAnalytics.searchResultsShown()
                }
            }
            filterResults
        }.execute {
            copy(filteredSavedFoods = it)
        }
    }

    private fun handleLoadSavedFoods(context: Context, isInitialLoad: Boolean) {
        val mealTime = getTimeOfDay(context)
        // The meal time is stored synchronously, before the asynchronous load begins.
        setState {
            copy(selectedMealTime = SelectedMealTime(mealTime))
        }
        // With retainValue, the Loading or Fail state keeps the previous savedFoods list. The same
        // Async is written to both fields, so a reload does not blank either list.
        suspend { savedFoodsUseCase.getSavedFoods(isInitialLoad) }.execute(retainValue = State::savedFoods) {
            copy(
                savedFoods = it,
                filteredSavedFoods = it
            )
        }
    }
}
