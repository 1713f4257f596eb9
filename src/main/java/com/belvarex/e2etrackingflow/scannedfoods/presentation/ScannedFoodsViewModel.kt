/*
 * Drives a Mavericks screen that lists scanned foods. It loads pages from ScannedFoodsUseCase by
 * offset, maps the hits to FoodItemUiModel, and writes each result to both scannedFoods and
 * filteredScannedFoods. Actions arrive through handleAction. A first load or a removal resets
 * paging, and load-more appends pages until updatePagingState marks the end. Filtering only
 * narrows a list the caller passes in, and tracking stores a success flag. Paging is kept in plain
 * mutable fields outside State.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.scannedfoods.domain.RemoveScannedFoodUseCase
import com.belvarex.e2etrackingflow.scannedfoods.domain.ScannedFoodsUseCase
import com.belvarex.e2etrackingflow.scannedfoods.domain.TrackScannedFoodUseCase
import com.belvarex.e2etrackingflow.scannedfoods.domain.toSearchFood
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.functional.isNotNull
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.search.model.SearchFood
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class ScannedFoodsViewModel(
    private val scannedFoodsUseCase: ScannedFoodsUseCase,
    private val trackScannedFoodUseCase: TrackScannedFoodUseCase,
    private val removeScannedFoodItem: RemoveScannedFoodUseCase,
    private val userManager: UserManager
) : BaseViewModel<Action, State>(
    State()
) {

    /**
     * This is the offset of the next page to request. It changes only through resetPagingState and
     * updatePagingState.
     */
    private var currentOffset: Int = 0
    private var _limitReached = false
    private val hasReachedLimit: Boolean get() = _limitReached

    private fun resetPagingState() {
        currentOffset = 0
        _limitReached = false
    }

    // Advances the offset, or marks the end when a page is empty or the total is reached.
    private fun updatePagingState(resultCount: Int, totalResultCount: Int) {
        // For example, with offset 0, a total of 50 and pages of 20, the offset moves to 20 and
        // then 40. A final page of 10 hits reaches 50, so the limit is set and the offset stays at
        // 40.
        val newOffset = currentOffset + resultCount
        if (resultCount == 0 || newOffset >= totalResultCount) {
            _limitReached = true
        } else {
            currentOffset = newOffset
        }
    }
    /**
     * The first value is read synchronously from getUserBlocking, so collectors get an answer
     * before userFlow emits. A null user counts as false.
     */
    val isGlpFlow: StateFlow<Boolean> = userManager.userFlow
        .map { it.isGlpEnabled() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), userManager.getUserBlocking()?.isGlpEnabled() == true)

    /**
     * This logs the exception, if there is one, and returns either the success value or the
     * fallback. It never rethrows.
     */
    private fun <T : Any> Result<T>.onFailureDefault(fallback: T): T {
        exceptionOrNull()?.run {
            Timber.tagged("SCANNED_FOODS_VIEWMODEL").e { "Failed to load scanned foods:${this.message} ${this.stackTraceToString()}" }
        }
        return getOrElse { fallback }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadScannedFoods -> {
                handleLoadScannedFoods(action.context)
            }

            is Action.FilterScannedFoods -> {
                handleFilterScannedFoods(
                    action.scannedFoods,
                    action.searchQuery
                )
            }

            is Action.RemoveScannedFoodItem -> {
                handleRemoveScannedFoodItem(action.context, action.scannedFood)
            }

            is Action.TrackScannedFoodItem -> {
                handleTrackScannedFoodItem(action.scannedFood)
            }

            is Action.LoadMoreScannedFoods -> {
                getMoreScannedFoods()
            }
        }

    }

    private fun getMoreScannedFoods() {
        withState { state ->
            val scannedFoodItems = state.scannedFoods() ?: emptyList()

            // Once the end is reached, load-more does nothing and sends no request.
            if (hasReachedLimit) {
                return@withState
            }
            // Unlike the first load, hits here go straight through FoodItemUiModelMapper, without
            // toSearchFood(context).
            suspend {
                val result = runCatching {
                    val searchResult = scannedFoodsUseCase(currentOffset)
                    val order = searchResult.hits.map {
                        FoodItemUiModelMapper.toFoodItemUiModel(it)
                    }
                    // This only runs if the use case returned. A thrown request leaves the offset
                    // unchanged, so the next load-more asks for the same page again.
                    updatePagingState(searchResult.hits.size, searchResult.totalHits)
                    if (order.isNotEmpty()) {
                        scannedFoodItems + order
                    } else {
                        scannedFoodItems
                    }
                }

                // A failed page resolves to the items already loaded rather than a failure, so the
                // state's list keeps what was shown before.
                result.onFailureDefault(scannedFoodItems)
            }.execute(retainValue = State::scannedFoods) {
                // retainValue keeps the previous list while the request is loading. Both fields
                // get the full list, so any active filter is replaced.
                copy(scannedFoods = it, filteredScannedFoods = it)
            }
        }
    }

    private fun handleFilterScannedFoods(
        scannedFoods: List<FoodItemUiModel>?,
        searchQuery: String
    ) {
        suspend {
            val filteredFoods = scannedFoods.orEmpty()
            // The match is a case-insensitive substring test on displayName. An empty query
            // returns the whole list, and a null list gives an empty result.
            if (searchQuery.isNotEmpty()) filteredFoods.filter { it.displayName.lowercase().contains(searchQuery.lowercase()) } else filteredFoods
        }.execute { copy(filteredScannedFoods = it) }
    }

    private fun searchToFoodItems(searchFoods: List<SearchFood>): List<FoodItemUiModel> {
        return searchFoods.map {
            FoodItemUiModelMapper.toFoodItemUiModel(
                searchFood = it,
            )
        }
    }

    private fun handleTrackScannedFoodItem(scannedFood: FoodItemUiModel) {
        suspend { trackScannedFoodUseCase(scannedFood.toArguments()) }.execute { trackedFood ->
            val isTracked = trackedFood is Success && trackedFood().isNotNull()
            copy(trackScannedFoodSuccess = isTracked)
        }
    }

    private fun handleRemoveScannedFoodItem(context: Context, scannedFood: FoodItemUiModel) {
        suspend {
            removeScannedFoodItem(scannedFood.toArguments())
            // Re-fetches from the first page and restarts paging, so after a removal the list
            // starts again in order and load-more continues from there.
            resetPagingState()
            // After the reset this is always 0, the first page.
            val searchResult = scannedFoodsUseCase(currentOffset)
            updatePagingState(searchResult.hits.size, searchResult.totalHits)
            val searchFoods = searchResult.hits.map {
                it.toSearchFood(context)
            }
            searchToFoodItems(searchFoods)
        }.execute {
            // There is no retainValue here, so scannedFoods drops its old value while the removal
            // and the re-fetch run.
            copy(scannedFoods = it, filteredScannedFoods = it)
        }
    }

    private fun handleLoadScannedFoods(context: Context) {
        // The reset runs synchronously, before the request is launched.
        resetPagingState()
        suspend {
            val searchResult = scannedFoodsUseCase(currentOffset)
            updatePagingState(searchResult.hits.size, searchResult.totalHits)
            val searchFoods = searchResult.hits.map { it.toSearchFood(context) }
            searchToFoodItems(searchFoods)
        }.execute(retainValue = State::scannedFoods) { copy(scannedFoods = it, filteredScannedFoods = it) }
    }

    /**
     * Dependencies come from the tracking-flow component and the app component. The state argument
     * is not used, and the view model always starts from State().
     */
    companion object : MavericksViewModelFactory<ScannedFoodsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ScannedFoodsViewModel {
            val component = TrackingFlowSingleton.getComponent(viewModelContext.activity)
            return ScannedFoodsViewModel(
                component.scannedFoodsUseCase(),
                component.trackScannedFoodUseCase(),
                component.removeScannedFoodUseCase(),
                viewModelContext.activity.getAppComponent().userManager()
            )
        }
    }
}
