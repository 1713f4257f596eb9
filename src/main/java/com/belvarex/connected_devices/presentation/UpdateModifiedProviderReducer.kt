/*
 * Replaces the edited provider copy and the button-enabled flag with the values given at
 * construction, and leaves the rest of the state untouched.
 */
package com.belvarex.connected_devices.presentation

import com.belvarex.connected_devices.domain.models.Provider

internal class UpdateModifiedProviderReducer(
    private val modifiedProvider: Provider,
    private val isButtonEnabled: Boolean
) : (State) -> State {
  override fun invoke(state: State): State = state.copy(modifiedProvider = modifiedProvider, isButtonEnabled = isButtonEnabled)
}
