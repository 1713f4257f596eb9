/*
 * Drives the update-password screen, with handleAction sending each action to its own handler.
 * Validation checks the password field against the use case's rules, maps the resulting rule map
 * onto three ordered criteria statuses, and enables update only when all three are met. Updating
 * runs the use case through execute and copies its Loading, Success and Fail phases into
 * isLoading, passwordUpdated and error. Reset restores the default state, and the companion
 * factory takes the use case from the account-management component.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.UpdatePasswordUseCase
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus
import com.belvarex.mavericks.BaseViewModel

internal class UpdatePasswordViewModel(
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    state: UpdatePasswordState = UpdatePasswordState()
) : BaseViewModel<UpdatePasswordAction, UpdatePasswordState>(state) {

    /**
     * Validation and update both read this field rather than the state's password, so it must hold
     * the current text before either action is dispatched.
     */
    internal var password: String = ""
    /**
     * Decides whether a rule that is not reported true shows as not met or as untested.
     */
    private var isErrorValidationEnabled = false

    override fun handleAction(action: UpdatePasswordAction) {
        when (action) {
            is UpdatePasswordAction.UpdatePassword -> {
                handleUpdatePasswordAction()
            }
            is UpdatePasswordAction.ValidatePassword -> {
                handleValidatePasswordAction()
            }
            is UpdatePasswordAction.Reset -> {
                handleResetAction()
            }
        }
    }

    private fun handleResetAction() {
        setState { UpdatePasswordState() }
    }

    private fun handleValidatePasswordAction() {
        val invalidatedRules = updatePasswordUseCase.validatePassword(password)
        val passwordCriteriaStatus = getPasswordCriteriaStatus(invalidatedRules)
        // Revalidating clears any earlier error, and any NOT_TESTED or NOT_MET entry keeps update
        // disabled.
        setState {
            copy(
                updateEnabled = passwordCriteriaStatus.all { it == PasswordCriteriaStatus.CRITERIA_MET },
                passwordCriteriaStatus = passwordCriteriaStatus,
                error = null
            )
        }
    }

    private fun getPasswordCriteriaStatus(invalidatedRules: Map<String, Boolean>): List<PasswordCriteriaStatus> {
        val passwordCriteria = mutableListOf(
            PasswordCriteriaStatus.CRITERIA_NOT_TESTED,
            PasswordCriteriaStatus.CRITERIA_NOT_TESTED,
            PasswordCriteriaStatus.CRITERIA_NOT_TESTED
        )
        // An empty rule map leaves all three entries untested. Otherwise slots 0, 1 and 2 read the
        // ONE, TWO and THREE keys. For example, {ONE=true, TWO=false} gives MET in slot 0, while
        // slots 1 and 2 (false and missing) both get the non-true result.
        if (invalidatedRules.isNotEmpty()) {
            passwordCriteria[0] =
                isPasswordCriteriaValid(invalidatedRules["RULE_ONE_VALIDATION_KEY"])
            passwordCriteria[1] =
                isPasswordCriteriaValid(invalidatedRules["RULE_TWO_VALIDATION_KEY"])
            passwordCriteria[2] =
                isPasswordCriteriaValid(invalidatedRules["RULE_THREE_VALIDATION_KEY"])
        }
        return passwordCriteria.toList()
    }

    private fun isPasswordCriteriaValid(isRuleValid: Boolean?): PasswordCriteriaStatus {
        // Only an explicit true counts as met, so false and a missing key (null) are treated
        // alike.
        return if (isRuleValid == true) {
            PasswordCriteriaStatus.CRITERIA_MET
        } else if (isErrorValidationEnabled) {
            PasswordCriteriaStatus.CRITERIA_NOT_MET
        } else {
            PasswordCriteriaStatus.CRITERIA_NOT_TESTED
        }
    }

    private fun handleUpdatePasswordAction() {
        // Success clears the state's password and takes passwordUpdated from the result's updated
        // flag, while Fail stores the thrown error and ends loading.
        execute({
            updatePasswordUseCase.updatePassword(password)
        }) {
            when (it) {
                is Loading -> copy(isLoading = true)
                is Success -> copy(
                    password = "",
                    isLoading = false,
                    passwordUpdated = it.invoke().updated,
                    error = null
                )
                is Fail -> copy(isLoading = false, error = it.error)
                is Uninitialized -> this
            }
        }
    }

    companion object : MavericksViewModelFactory<UpdatePasswordViewModel, UpdatePasswordState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: UpdatePasswordState
        ): UpdatePasswordViewModel {
            val accountComponent = AccountManagementSingleton.getComponent(viewModelContext.activity)
            val updatePasswordUseCase = accountComponent.updatePasswordUseCase()
            // The given state is not used; the view model always starts from the default state
            return UpdatePasswordViewModel(updatePasswordUseCase)
        }
    }
}
