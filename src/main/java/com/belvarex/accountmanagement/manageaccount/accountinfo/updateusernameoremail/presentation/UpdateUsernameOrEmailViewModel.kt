/*
 * Drives a screen that edits either the account's username or its email, turning UI actions into
 * Mavericks state updates. Actions arrive through handleAction and route to reset, validation or
 * submission. All three read the mutable newUsernameOrEmail field, so the view must write the
 * typed value there before sending Validate or Update. Username checks run synchronously and map
 * length errors to dedicated exceptions. Email checks and the final change run asynchronously
 * through execute, whose Loading, Success and Fail results are folded into the state.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.UpdateUsernameOrEmailUseCase
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.UpdateUsernameOrEmail
import com.belvarex.foundation.auth.validation.InvalidUsernameException
import com.belvarex.foundation.auth.validation.ValidationError
import com.belvarex.foundation.auth.validation.email.model.CheckEmailStatus
import com.belvarex.mavericks.BaseViewModel

class UpdateUsernameOrEmailViewModel(
    private val updateUsernameOrEmailUseCase: UpdateUsernameOrEmailUseCase,
    state: UpdateUsernameOrEmailState = UpdateUsernameOrEmailState(),
) : BaseViewModel<UpdateUsernameOrEmailAction, UpdateUsernameOrEmailState>(state) {

    override fun handleAction(action: UpdateUsernameOrEmailAction) {
        when (action) {
            is UpdateUsernameOrEmailAction.InitializeView -> initializeView(action)
            is UpdateUsernameOrEmailAction.Validate -> validateUsernameOrEmail(action)
            is UpdateUsernameOrEmailAction.Update -> updateUsernameOrEmail(action)
        }
    }

    /**
     * Reads the current value from the use case's user, taking the first email entry for Email,
     * and yields an empty string when there is no user or the field is null.
     */
    val storedUsernameOrEmail: (UpdateUsernameOrEmail) -> String = { updateWhat ->
        when (updateWhat) {
            UpdateUsernameOrEmail.Email -> updateUsernameOrEmailUseCase.getUser()?.email?.values?.first()
            UpdateUsernameOrEmail.Username -> updateUsernameOrEmailUseCase.getUser()?.username
        } ?: ""
    }

    private fun initializeView(action: UpdateUsernameOrEmailAction.InitializeView) {
        // Reset the state with the latest username or email
        setState { reset(action.updateWhat, storedUsernameOrEmail(action.updateWhat), newUsernameOrEmail) }
    }

    /**
     * Holds the text being edited outside the Mavericks state, so assigning it never triggers a
     * re-render; initializeView passes it into reset so the typed text survives re-initialization.
     */
    var newUsernameOrEmail: String = ""

    private fun updateUsernameOrEmail(update: UpdateUsernameOrEmailAction.Update) {
        // Captured before execute so the request and the success reducer both use the same string,
        // even if the field changes while the call is in flight.
        val candidate = newUsernameOrEmail
        execute(
            {
                when (update.updateWhat) {
                    UpdateUsernameOrEmail.Username -> updateUsernameOrEmailUseCase.changeUsername(candidate)
                    UpdateUsernameOrEmail.Email -> updateUsernameOrEmailUseCase.changeEmail(candidate)
                }
            },
        ) { async ->
            val state = this
            // Loading sets isLoading; Success records the use case's updated flag together with
            // the submitted candidate; Fail stores the error; Uninitialized leaves the state
            // unchanged.
            when (async) {
                is Success -> state.updateUsernameOrEmailSuccess(async.invoke().updated, candidate)
                is Fail -> state.error(async.error)
                is Uninitialized -> state
                is Loading -> state.copy(isLoading = true)
            }
        }
    }

    private fun validateUsernameOrEmail(validate: UpdateUsernameOrEmailAction.Validate) {
        when (validate.validateWhat) {
            UpdateUsernameOrEmail.Username -> validateUsername()
            UpdateUsernameOrEmail.Email -> validateEmail()
        }
    }

    private fun validateUsername() {
        // checkUsername signals an invalid name by throwing; returning normally marks the current
        // text as valid.
        try {
            updateUsernameOrEmailUseCase.checkUsername(newUsernameOrEmail)
            setState { validationSuccess(newUsernameOrEmail, true) }
        } catch (throwable: Throwable) {
            setState {
                // Only an InvalidUsernameException whose message equals the TOO_LONG or TOO_SHORT
                // name is translated; any other throwable, or other message, is stored as it is.
                when ((throwable as? InvalidUsernameException)?.message) {
                    ValidationError.TOO_LONG.toString() -> error(TooLongUsernameException)
                    ValidationError.TOO_SHORT.toString() -> error(TooShortUsernameException)
                    else -> error(throwable)
                }
            }
        }
    }

    private fun validateEmail() {
        val candidate = newUsernameOrEmail
        execute(
            {
                updateUsernameOrEmailUseCase.validateEmail(candidate)
            },
        ) { async ->
            val state = this
            when (async) {
                is Success -> if (candidate == newUsernameOrEmail) {
                    state.validationSuccess(candidate, async.invoke().status == CheckEmailStatus.AVAILABLE)
                } else {
                    state
                }
                is Fail -> state.error(async.error)
                is Uninitialized -> state
                is Loading -> state.copy()
            }
        }
    }

    companion object : MavericksViewModelFactory<UpdateUsernameOrEmailViewModel, UpdateUsernameOrEmailState> {
        /**
         * Fetches the use case from the activity's component; the state argument is not forwarded,
         * so the view model starts from the constructor's default state.
         */
        override fun create(viewModelContext: ViewModelContext, state: UpdateUsernameOrEmailState): UpdateUsernameOrEmailViewModel =
            UpdateUsernameOrEmailViewModel(
                updateUsernameOrEmailUseCase = AccountManagementSingleton.getComponent(viewModelContext.activity).updateUsernameOrEmailUseCase(),
            )
    }
}
