/*
 * Enables every scope of the provider and turns the button on.
 */
package com.belvarex.connected_devices.presentation

internal object EnableAllScopesReducer :
  (State) -> State {
  override fun invoke(
      state: State) = state.copy(
          isButtonEnabled = true,
          modifiedProvider = state.modifiedProvider.copy(
              scopes = state.selectedProvider.scopes.map {
                it.copy(isEnabled = true)
              }
          )
      )
}
