/*
 * Holds the state for a screen that shows zero points food categories and the user's first name.
 * Callers send an Action to handleAction, which starts one of two independent suspend loads.
 * Mavericks execute runs each load and passes its Loading, Success and Fail results to a reducer
 * that copies State. The companion factory builds the dependencies from the app component.
 */
package com.belvarex.food.zpfcategories.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.zeropointfoods.di.DaggerZeroPointFoodsComponent
import com.belvarex.food.zeropointfoods.domain.ZeroPointFoodsUseCase
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.zpf.presentation.ZpfCategoryUiModel
import kotlinx.coroutines.rx2.await

class ZeroPointsFoodCategoriesViewModel(
    private val zeroPointFoodsUseCase: ZeroPointFoodsUseCase,
    private val userManager: UserManager,
    initialState: State = State()
) : BaseViewModel<ZeroPointsFoodCategoriesViewModel.Action, ZeroPointsFoodCategoriesViewModel.State>(
    initialState
) {

    sealed class Action {
        data object LoadZPFCategories : Action()
        data object LoadUserName : Action()
    }

    /**
     * The when covers the sealed Action exhaustively, so a new Action subtype will not compile
     * until it is routed here.
     */
    override fun handleAction(action: Action) {
        when (action) {
            Action.LoadZPFCategories -> loadCategories()
            Action.LoadUserName -> getUser()
        }
    }

    /**
     * Only Success changes state: Loading and Fail return it unchanged, so an earlier name stays
     * and a failure is not shown.
     */
    private fun getUser() {
        suspend { userManager.getUser().await().firstName }.execute { response ->
            if (response is Success) {
                copy(userNameResponse = response())
            } else {
                this
            }
        }
    }

    private fun loadCategories() {
        suspend { zeroPointFoodsUseCase.getZeroPointCategories() }.execute { response ->
            when (response) {
                is Loading -> {
                    // Clearing isError lets a retry after a failure hide the error while the new
                    // request runs.
                    copy(isLoading = true, isError = false)
                }
                is Success -> {
                    copy(categories = response(), isLoading = false, isError = false)
                }
                is Fail -> {
                    // categories is not touched, so data from an earlier success remains after a
                    // failed reload.
                    copy(isLoading = false, isError = true)
                }
                else -> this
            }
        }
    }

    companion object : MavericksViewModelFactory<ZeroPointsFoodCategoriesViewModel, State> {
        /**
         * The state argument is not passed on, so each view model starts from the default State.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ZeroPointsFoodCategoriesViewModel {
            val appComponent = getAppComponent(viewModelContext.activity)

            val zpfComponent =
                DaggerZeroPointFoodsComponent.builder().appComponent(appComponent).build()

            return ZeroPointsFoodCategoriesViewModel(
                zpfComponent.zeroPointFoodsUseCase,
                zpfComponent.userManager,
            )
        }
    }

    data class State(
        val categories: List<ZpfCategoryUiModel>? = null,
        val userNameResponse: String? = null,
        val isLoading: Boolean = false,
        val isError: Boolean = false,
    ) : MavericksState, ObfuscatedLog {
        override fun toString(): String {
            return toObfuscatedString()
        }
    }
}
