/*
 * Empties the uuid and hides the reauth banner, keeping all other fields.
 */
package com.belvarex.connected_devices.presentation

internal object ClearInputReducer : (State)
-> State {
  override fun invoke(state: State) =
        state.copy(uuid = "", shouldShowReauthBanner = false)
}
