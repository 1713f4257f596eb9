/*
 * Loads paged restaurant names for a browse category and tracks which restaurant the user picked,
 * all through Mavericks state. handleAction routes each action to a handler. A load calls the use
 * case with paging data from the helper and publishes the result as Async in restaurantNames,
 * while the selection actions set or clear selectedRestaurantItem. The next-page cursor is kept in
 * a mutable field outside state and carried from one load to the next.
 */
package com.belvarex.food.browse.browsecategory.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.browse.RestaurantsPaginationHelper
import com.belvarex.food.browse.browsecategory.data.BrowseRestaurantsQueryParams
import com.belvarex.food.browse.browsecategory.domain.usecase.BrowseCategoryUseCase
import com.belvarex.food.browse.browsecategory.presentation.model.RestaurantNamesUiModel
import com.belvarex.food.dagger.FoodComponent
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.search.util.GenericSearchPaginationData

class BrowseCategoryViewModel(
    private val categoryUseCase: BrowseCategoryUseCase,
    private val paginationHelper: RestaurantsPaginationHelper
) : BaseViewModel<Action, State>(state = State()) {

    /**
     * Set after each successful load and read by the next one; it is null before any load
     * completes or when the helper returned no next page.
     */
    internal var nextPaginationData: GenericSearchPaginationData.Page? = null

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadRestaurantNames -> handleLoadRestaurantNames(action)
            is Action.SelectRestaurant -> handleSelectRestaurant(action)
            Action.OpenedSelectedRestaurant -> handleOpenedSelectedRestaurant()
        }
    }

    private fun handleLoadRestaurantNames(action: Action.LoadRestaurantNames) {
        // execute sets restaurantNames to Loading, then to Success with the model, or to Fail if
        // the block throws.
        suspend {
            // A refresh or a missing next page starts over from the first page
            val paginationData = if (nextPaginationData != null) {
                // If page 2 was the last load, this holds page 3 unless isRefresh is set; in that
                // case null falls through to new paging data from the helper.
                val nextPage: GenericSearchPaginationData.Page? = if (action.isRefresh) {
                    null
                } else {
                    nextPaginationData
                }

                nextPage ?: paginationHelper.createLoadPagePagingData()
            } else {
                paginationHelper.createLoadPagePagingData()
            }

            val restaurantsResults = categoryUseCase.getBrowseCategoryRestaurantsOptions(
                BrowseRestaurantsQueryParams(pagingData = paginationData, query = action.query)
            )

            // Reached only when the use case returns, so a failed load leaves the cursor unchanged
            // and a retry requests the same page.
            nextPaginationData = paginationHelper.getNextPagePaginationData(restaurantsResults)

            RestaurantNamesUiModel(
                restaurantsResults,
                action.isRefresh,
                paginationHelper.canLoadMore(restaurantsResults)
            )
        }.execute { copy(restaurantNames = it) }
    }

    private fun handleSelectRestaurant(action: Action.SelectRestaurant) {
        setState {
            copy(
                selectedRestaurantItem = action.restaurantItem
            )
        }
    }

    private fun handleOpenedSelectedRestaurant() {
        setState {
            copy(
                selectedRestaurantItem = null
            )
        }
    }

    companion object : MavericksViewModelFactory<BrowseCategoryViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): BrowseCategoryViewModel {
            val foodComponent: FoodComponent = FoodSingleton.getComponent(viewModelContext.activity)
            return foodComponent.plusBrowseCategorySubComponent().browseCategoryUseCase()
                .let { BrowseCategoryViewModel(it, foodComponent.restaurantsPaginationHelper()) }
        }
    }
}
