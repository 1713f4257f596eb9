package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.connected_devices.domain.exceptions.ExistingScopeException
import com.belvarex.connected_devices.domain.exceptions.ScopeNotGrantedException
import com.belvarex.connected_devices.domain.exceptions.UpdateFailedException
import com.belvarex.connected_devices.domain.models.Provider

/**
 * Success clears showUpdatePermissionsMessage and navigates back. Each known failure sets its own flag, and
 * an unknown error only stops loading. Flags already set are never cleared here, except
 * showUpdatePermissionsMessage on success.
 */
internal object UpdateScopesReducer : (State, Async<Provider>) -> State {
  override fun invoke(state: State, result: Async<Provider>) = when (result) {
    is Loading -> state.copy(isLoading = true)
    is Success -> state.copy(isLoading = false,
      selectedProvider = result(),
      messageState = state.messageState.copy(showUpdatePermissionsMessage = false),
      navigateBack = true)
    is Fail -> when (result.error) {
      is ExistingScopeException -> state.copy(isLoading = false,
        messageState = state.messageState.copy(showOverrideMessage = true))
      is ScopeNotGrantedException -> state.copy(isLoading = false,
        messageState = state.messageState.copy(showUpdatePermissionsMessage = true))
      is UpdateFailedException -> state.copy(isLoading = false,
        messageState = state.messageState.copy(showUpdateFailedMessage = true))
      else -> state.copy(isLoading = false)
    }
    else -> state
  }
}
