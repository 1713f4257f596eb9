/*
 * Applies the result of loading a provider for a deep link. The provider is stored as selected,
 * and an event asks for its details screen.
 */
package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.connected_devices.domain.models.Provider

internal object DeeplinkToSelectedProviderReducer :
  (State, Async<Provider>) -> State {
  override fun invoke(
    state: State,
    result: Async<Provider>
  ) = when (result) {
    is Loading -> {
      state.copy(isLoading = true)
    }
    is Success -> {
      val provider = result()
      state.copy(
        isLoading = false,
        selectedProvider = provider,
        event = if (provider.details == Provider.ProviderDetails.UNKNOWN) {
          null
        } else {
          Event.DeeplinkToDetailsScreen(provider)
        }
      )
    }
    else -> state
  }
}
