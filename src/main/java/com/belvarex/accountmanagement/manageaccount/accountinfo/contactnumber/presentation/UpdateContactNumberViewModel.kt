/*
 * Validates a phone number and then submits it through the use case, folding each async result
 * into UpdateContactNumberState. Callers set `phone` and then send actions. Validate turns
 * `updateEnabled` on only when validation succeeds. Update submits the same `phone` and sets
 * `phoneNumberUpdated`. Reset goes back to the default state.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.UpdateContactNumberUseCase
import com.belvarex.mavericks.BaseViewModel

class UpdateContactNumberViewModel(
    val useCase: UpdateContactNumberUseCase,
    state: UpdateContactNumberState = UpdateContactNumberState()
) :
    BaseViewModel<Action, UpdateContactNumberState>(state) {

    /**
     * This is the raw number the user typed. Both the validate and update paths read it when the
     * action runs, so it must be assigned before either action is sent; otherwise an empty string
     * goes to the use case.
     */
    internal var phone: String = ""
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Update -> updateContactNumber()
            is Action.Validate -> validateContactNumber()
            is Action.Reset -> resetState()
        }
    }

    /**
     * Sets the state back to its initial values, clearing the validation result and [error].
     */
    private fun resetState() {
        setState { UpdateContactNumberState() }
    }

    private fun validateContactNumber() {
        // The suspend block is run by execute, which reports Loading and then Success or Fail to
        // the reducer below.
        suspend {
            useCase.validatePhoneNumber(phone)
        }.execute {
            // Loading leaves the state unchanged, so validation shows no progress. A failure turns
            // off the update button and keeps the error until the next result or a reset.
            when (it) {
                is Success -> copy(phoneNumber = phone, updateEnabled = true, error = null)
                is Fail -> copy(updateEnabled = false, error = it.error)
                is Loading, is Uninitialized -> this
            }

        }
    }

    private fun updateContactNumber() {
        suspend {
            useCase.updateContactNumber(phone)
        }.execute {
            // Unlike validation, Loading sets `isLoading` here. Both Success and Fail clear it,
            // and only Success records the submitted number.
            when (it) {
                is Success -> copy(
                    phoneNumber = phone,
                    isLoading = false,
                    phoneNumberUpdated = true,
                    error = null
                )
                is Fail -> copy(isLoading = false, error = it.error)
                is Loading -> copy(isLoading = true)
                is Uninitialized -> this
            }

        }
    }

    /**
     * The use case comes from the component for the view model's activity. The incoming `state` is
     * not passed on, so each created view model starts from the default state.
     */
    companion object : MavericksViewModelFactory<UpdateContactNumberViewModel, UpdateContactNumberState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: UpdateContactNumberState
        ) = UpdateContactNumberViewModel(
            AccountManagementSingleton
                .getComponent(viewModelContext.activity).updateContactNumberUseCase()
        )
    }
}
