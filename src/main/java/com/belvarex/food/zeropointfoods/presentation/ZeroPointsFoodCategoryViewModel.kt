/*
 * Drives a Mavericks screen for one zero-point food category, where an action either loads the
 * category's details or fetches more items. Both paths call the use case with the category model
 * held in state. A full load replaces the detailed category, and a load-more appends only items
 * not already present. Failed requests are reported through a separate boolean flow, which is
 * reset to false when each request starts. LoadCategoryDetails must run first, because both paths
 * yield null while no category model is stored.
 */
package com.belvarex.food.zeropointfoods.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.zeropointfoods.di.DaggerZeroPointFoodsComponent
import com.belvarex.food.zeropointfoods.domain.DetailedZeroPointCategory
import com.belvarex.food.zeropointfoods.domain.ZeroPointFoodsUseCase
import com.belvarex.foundation.getAppComponent
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ZeroPointsFoodCategoryViewModel(
    private val zeroPointFoodsUseCase: ZeroPointFoodsUseCase,
    initialState: CategoryState = CategoryState()
) : BaseViewModel<CategoryAction, CategoryState>(initialState) {

    /**
     * Errors are signalled through this flow rather than through CategoryState.
     */
    private val _showErrorMessage = MutableStateFlow(false)
    val showErrorMessage: Flow<Boolean> = _showErrorMessage

    override fun handleAction(action: CategoryAction) {
        when (action) {
            is CategoryAction.LoadCategoryDetails -> loadCategory(action)
            is CategoryAction.LoadMoreItems -> loadMoreItems()
        }
    }

    private fun loadCategory(categoryAction: CategoryAction.LoadCategoryDetails) {
        _showErrorMessage.value = false
        // The model is stored before the request starts so that getDetailedZeroPointCategory can
        // read it back through awaitState.
        setState { copy(zpfCategoryUiModel = categoryAction.categoryModel, isLoading = true) }
        suspend { getDetailedZeroPointCategory() }.execute {
            if (it is Fail) {
                _showErrorMessage.value = true
            }
            // isLoading stays true only while the request is Loading and the flag was already set.
            // detailedCategory is null whenever the async result carries no value.
            copy(
                detailedCategory = it()
                    ?.let(ZeroPointCategoryDetailedUiModel::fromDomainModel),
                isLoading = it is Loading && isLoading
            )
        }
    }

    private suspend fun getDetailedZeroPointCategory(): DetailedZeroPointCategory? {
        // Returns null when no category was stored, and the reducer then receives a Success
        // holding null.
        val model = awaitState().zpfCategoryUiModel ?: return null
        return zeroPointFoodsUseCase.getDetailedZeroPointCategory(model)
    }

    private fun loadMoreItems() {
        _showErrorMessage.value = false
        suspend {
            awaitState()
                .zpfCategoryUiModel
                ?.let { zeroPointFoodsUseCase.getDetailedZeroPointCategory(it) }
        }.execute {
            if (it is Fail) {
                _showErrorMessage.value = true
            }
            if (it is Success) {
                val existingItems = detailedCategory?.items.orEmpty()
                // Only append items that are not already shown
                val newItems = it()?.items.orEmpty().minus(existingItems.toSet())
                copy(
                    detailedCategory = detailedCategory?.copy(
                        canLoadMore = it()?.canLoadMore == true,
                        items = existingItems + newItems
                    )
                )
            } else {
                // Loading and Fail leave the state untouched, keeping the items already shown.
                this
            }
        }
    }

    companion object : MavericksViewModelFactory<ZeroPointsFoodCategoryViewModel, CategoryState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: CategoryState
        ): ZeroPointsFoodCategoryViewModel {
            val appComponent = viewModelContext.activity.getAppComponent()
            // The use case comes from a component built on the activity's app component, and the
            // state passed in becomes the initial state.
            return DaggerZeroPointFoodsComponent.builder()
                .appComponent(appComponent)
                .build()
                .run {
                    ZeroPointsFoodCategoryViewModel(
                        zeroPointFoodsUseCase = this.zeroPointFoodsUseCase,
                        initialState = state
                    )
                }
        }
    }
}
