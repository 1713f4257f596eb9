/*
 * Sets the reauth banner's visibility to the true or false value given at construction.
 */
package com.belvarex.connected_devices.presentation

internal class SetReauthBannerReducer(private val shouldShowReauthBanner: Boolean) :
  (State) -> State {
  override fun invoke(
    state: State
  ) = state.copy(
  shouldShowReauthBanner = shouldShowReauthBanner
  )
}
