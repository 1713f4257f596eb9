/*
 * Stores a provider prepared by the caller as the modified provider and sets the button flag, both
 * taken from constructor arguments.
 */
package com.belvarex.connected_devices.presentation

import com.belvarex.connected_devices.domain.models.Provider

internal class ConnectToHealthConnectProviderReducer(
    private val updatedProvider: Provider,
    private val isButtonEnabled: Boolean
) :
    (State) -> State {
    /**
     * selectedProvider is not touched, so modifiedProvider can now differ from it.
     */
    override fun invoke(state: State) =
        state.copy(
            modifiedProvider = updatedProvider,
            isButtonEnabled = isButtonEnabled
        )
}
