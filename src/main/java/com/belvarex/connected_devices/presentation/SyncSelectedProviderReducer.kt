/*
 * Maps a sync request to State: Loading raises isLoading, Success clears it and stores the
 * returned provider, and any other stage, failures included, leaves state unchanged.
 */
package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.connected_devices.domain.models.Provider

internal object SyncSelectedProviderReducer : (State, Async<Provider>) -> State {
  override fun invoke(state: State, result: Async<Provider>) = when (result) {
    is Loading -> state.copy(isLoading = true)
    is Success -> state.copy(isLoading = false, selectedProvider = result())
    else -> state
  }
}
