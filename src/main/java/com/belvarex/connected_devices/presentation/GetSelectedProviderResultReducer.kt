/*
 * On success, stores the loaded provider as both selected and modified and disables the button, so
 * the editable copy starts equal to the saved one. Any other result, including Loading, leaves
 * state unchanged.
 */
package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.connected_devices.domain.models.Provider

internal object GetSelectedProviderResultReducer :
  (State, Async<Provider>) -> State {
  override operator fun invoke(
    state: State, result: Async<Provider>
  ) =
    when (result) {
      is Success -> {
        state.copy(
          isLoading = false,
          selectedProvider = result(),
          modifiedProvider = result(),
          isButtonEnabled = false
        )
      }
      else -> state
    }

}
