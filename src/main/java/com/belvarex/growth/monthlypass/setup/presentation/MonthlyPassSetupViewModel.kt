/*
 * Mavericks view model for the monthly pass setup form, driven by Setup actions sent to
 * handleAction. handleSetup first checks the username and password through the use case. If they
 * pass, it calls setup with an ActivationBody, and a successful activation then logs in with the
 * same credentials via the auth facade. Results go into three async fields of State:
 * setupSuccessful, getUserSuccessful and validateFields. resetState clears all three, and the
 * companion factory builds the view model from a Growth subcomponent.
 */
package com.belvarex.growth.monthlypass.setup.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.functional.isNull
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.monthlypass.setup.di.MonthlyPassSetupSubComponent
import com.belvarex.growth.monthlypass.setup.domain.MonthlyPassSetupUsecase
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationBody
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult
import com.belvarex.growth.monthlypass.setup.domain.model.FieldValidationError
import com.belvarex.mavericks.BaseViewModel

class MonthlyPassSetupViewModel(private val authFacade: AuthFacade, private val monthlyPassSetupUseCase: MonthlyPassSetupUsecase) :
        BaseViewModel<Action, State>(State()) {

    /**
     * Setup is the only Action case, so every action goes through handleSetup.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Setup -> {
                handleSetup(action)
            }
        }
    }

    private fun getUserFromActivationResult(
            activationResult: ActivationResult,
            username: String,
            password: String
    ) {
        // A successful activation starts a second async call that authenticates with the same
        // credentials. When the user arrives, getUserSuccessful and setupSuccessful are set in one
        // copy, so they appear together.
        if (activationResult.success) {
            execute({ authFacade.authenticateAndGetUser(username, password) }) {
                when (it) {
                    is Success -> copy(getUserSuccessful = Success(State.GetUserSuccessful(it(), true)),
                                       setupSuccessful = Success(State.SetupSuccessful(activationResult, true)))
                    is Fail -> copy(getUserSuccessful = Fail(it.error))
                    is Loading -> copy(getUserSuccessful = Loading())
                    is Uninitialized -> copy(getUserSuccessful = Uninitialized)
                    else -> State()
                }
            }
        } else {
            // Only an explicit isAvailable of false means UsernameNotAvailable. For example, data
            // of null or isAvailable of true on a failed activation both end in the generic
            // ValidationError.Error.
            if (activationResult.data?.isAvailable == false) {
                setState { copy(validateFields = Success(ValidationError.UsernameNotAvailable)) }
            } else {
                setState { copy(validateFields = Success(ValidationError.Error)) }
            }
        }
    }

    fun resetState() {
        // Puts all three async fields back to Uninitialized, so earlier setup, login or validation
        // results no longer appear in the state.
        setState { copy(getUserSuccessful = Uninitialized, setupSuccessful = Uninitialized, validateFields = Uninitialized) }
    }

    private fun handleSetup(action: Action.Setup) {
        // A null result means both fields passed. Any FieldValidationError skips the network call
        // entirely.
        val e = monthlyPassSetupUseCase.validateFields(action.username, action.password)
        if (isNull(e)) {
            execute({
                        monthlyPassSetupUseCase.setup(
                                ActivationBody(
                                        username = action.username,
                                        password = action.password,
                                        uuid = action.uuid,
                                        timezone = action.timezone
                                )
                        )
                    }
            ) {
                // On Success the login call is launched from inside this reducer. Its own reducer
                // updates getUserSuccessful later, while this copy records the activation result
                // right away.
                if (it is Success) {
                    val result = it()
                    getUserFromActivationResult(result, action.username, action.password)
                    copy(
                            setupSuccessful = Success(State.SetupSuccessful(result, true))
                    )
                } else if (it is Fail) {
                    // A failed setup call stores the Fail in setupAsync, so the screen can show
                    // the error and retry.
                    copy(setupSuccessful = Fail(it.error))
                } else {
                    // Any other async value, such as Loading, replaces the whole state with a
                    // fresh State(). This clears every field, including earlier validation
                    // results.
                    State()
                }
            }
        } else {
            // e is non-null here, so the local validation failure is shown without contacting the
            // server.
            getValidationError(e)
        }
    }

    private fun getValidationError(
            fieldValidationError: FieldValidationError) {
        setState {
            // Maps each domain FieldValidationError to the matching UI ValidationError. Any
            // subtype not listed becomes ValidationError.Error.
            when (fieldValidationError) {
                is FieldValidationError.InvalidUsername -> copy(validateFields = Success(ValidationError.InvalidUsername))
                is FieldValidationError.InvalidPassword -> copy(validateFields = Success(ValidationError.InvalidPassword))
                is FieldValidationError.PasswordContainsUsername -> copy(validateFields = Success(ValidationError.PasswordContainsUsername))
                else -> copy(validateFields = Success(ValidationError.Error))
            }
        }
    }

    companion object : MavericksViewModelFactory<MonthlyPassSetupViewModel, State> {
        override fun create(
                viewModelContext: ViewModelContext,
                state: State
        ): MonthlyPassSetupViewModel {
            // Each create call asks the activity's Growth component for a new monthly pass
            // subcomponent and takes both dependencies from it.
            val component: MonthlyPassSetupSubComponent = GrowthSingleton.getComponent(
                    viewModelContext.activity
            ).plusMonthlyPassSetupComponent()

            return MonthlyPassSetupViewModel(component.authFacade(), component.monthlyPassSetupUseCase())
        }

        override fun initialState(viewModelContext: ViewModelContext): State = State()
    }
}
