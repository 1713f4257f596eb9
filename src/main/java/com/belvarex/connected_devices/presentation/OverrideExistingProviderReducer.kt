/*
 * Turns each stage of an override request into a new State, given the provider the override was
 * made for. Loading only raises isLoading, and every other handled stage clears it. A successful
 * update stores the returned provider and sets navigateBack, a redirect fills connectedFeedback, a
 * failure shows the connection-failed message, and any other stage leaves state unchanged.
 */
package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.usecases.OverrideResult

internal class OverrideExistingProviderReducer(private val provider: Provider) : (State, Async<OverrideResult>) -> State {
  override fun invoke(state: State, result: Async<OverrideResult>): State = when (result) {
    is Loading -> state.copy(isLoading = true)
    is Success -> when (val overrideResult = result()) {
      is OverrideResult.ProviderUpdated -> state.copy(isLoading = false, selectedProvider = overrideResult.provider, navigateBack = true)
      is OverrideResult.Redirect -> if (provider.details == Provider.ProviderDetails.GOOGLE_HEALTH_CONNECT) {
        // For Health Connect the redirect URL is dropped and only the Health Connect flag is set;
        // this is decided by the constructor's provider, not by the result.
        state.copy(isLoading = false, connectedFeedback = ConnectedFeedback(isGoogleHealthConnect = true))
      } else {
        state.copy(isLoading = false, connectedFeedback = ConnectedFeedback(redirectUrl = overrideResult.url))
      }
    }
    is Fail -> state.copy(isLoading = false, messageState = state.messageState.copy(showConnectionFailedMessage = true))
    else -> state
  }
}
