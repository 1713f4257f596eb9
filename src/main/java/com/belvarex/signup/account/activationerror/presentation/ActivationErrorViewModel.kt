/*
 * Drives an activation-error screen. It turns each incoming action into billing or account calls
 * and publishes each call's progress as an Async value on ActivationErrorState. handleAction sends
 * each Action to one private method, which runs a suspend block through execute and maps the
 * result into the single value field. Querying purchases connects the billing client first, then
 * passes the purchases it finds to a use case. Acknowledging, polling and entitlement updates all
 * end in SuccessfulActivation. Every method writes the same field, so the latest update replaces
 * an earlier one.
 */
package com.belvarex.signup.account.activationerror.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.iapbilling.domain.BillingClientUseCase
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.signup.common.usecase.AckPurchaseUseCase
import com.belvarex.signup.common.usecase.QueryPurchaseUseCase
import com.belvarex.signup.di.SignUpSingleton

/**
 * Dependencies come from the factory below, and the state starts as a default
 * ActivationErrorState.
 */
internal class ActivationErrorViewModel(
    private val ackPurchaseUseCase: AckPurchaseUseCase,
    private val billingClientUseCase: BillingClientUseCase,
    private val queryPurchaseUseCase: QueryPurchaseUseCase
) : BaseViewModel<Action, ActivationErrorState>(ActivationErrorState()) {


    override fun handleAction(action: Action) {
        // Each branch starts its own asynchronous call, and nothing here blocks a second call
        // while one is running.
        when (action) {
            is Action.AcknowledgePurchase -> acknowledgePurchase()
            is Action.PollForRefreshedUser -> pollForRefreshedUser()
            is Action.QueryPurchase -> queryPurchase()
            is Action.UpdateUserEntitlements -> updateUserEntitlements(action)
        }
    }

    private fun queryPurchase() {
        suspend {
            // The billing client must be connected before purchases can be queried
            billingClientUseCase.connectBillingClient()
            val purchases = billingClientUseCase.queryPurchases()
            // The use case returns a list of Purchase, and that list is what PurchasesLoaded
            // carries.
            queryPurchaseUseCase.queryPurchase(purchases)
        }.execute {
            // Fail also holds State.Error as its value, so the UI can read the error through
            // either the Async or the State. Loading keeps no earlier value.
            copy(value = when (it) {
                is Success -> Success(State.PurchasesLoaded(it()))
                is Fail -> Fail(it.error, State.Error(it.error))
                is Loading -> Loading()
                is Uninitialized -> Uninitialized
            })
        }
    }


    private fun acknowledgePurchase() {
        suspend {
            ackPurchaseUseCase.acknowledgePurchase()
        }.execute {
            // The use case's result is dropped, and success is reported only as
            // SuccessfulActivation.
            copy(value = when (it) {
                is Success -> Success(State.SuccessfulActivation)
                is Fail -> Fail(it.error, State.Error(it.error))
                is Loading -> Loading()
                is Uninitialized -> Uninitialized
            })
        }
    }

    private fun pollForRefreshedUser() {
        suspend {
            ackPurchaseUseCase.pollForRefreshedUser()
        }.execute {
            copy(value = when (it) {
                is Success -> Success(State.SuccessfulActivation)
                is Fail -> Fail(it.error, State.Error(it.error))
                is Loading -> Loading()
                is Uninitialized -> Uninitialized
            })
        }
    }

    private fun updateUserEntitlements(action: Action.UpdateUserEntitlements) {
        suspend {
            val username = action.username
            ackPurchaseUseCase.updateUserEntitlements(username)
        }.execute {
            copy(value = when (it) {
                is Success -> Success(State.SuccessfulActivation)
                is Fail -> Fail(it.error, State.Error(it.error))
                is Loading -> Loading()
                is Uninitialized -> Uninitialized
            })
        }
    }

    companion object :
        MavericksViewModelFactory<ActivationErrorViewModel, ActivationErrorState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ActivationErrorState
        ): ActivationErrorViewModel {
            // Each create call builds a fresh sign-up subcomponent from the activity's component
            // and takes the three use cases from it.
            val signUpComponent = SignUpSingleton
                .getComponent(viewModelContext.activity)
                .plusSignUpComponent()
            return ActivationErrorViewModel(
                signUpComponent.ackPurchaseUseCase,
                signUpComponent.billingClientUseCase,
                signUpComponent.queryPurchaseUseCase
            )
        }
    }
}
