/*
 * Holds everything the connected-device screens render, as an immutable Mavericks state that is
 * replaced through copy. The defaults start with isLoading true and empty lists. modifiedProvider
 * defaults to the given selectedProvider, so both begin as the same provider.
 */
package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.connected_devices.domain.models.Provider

data class State(
  val isLoading: Boolean = true,
  val connectedProviders: List<Provider> = listOf(),
  val notConnectedProviders: List<Provider> = listOf(),
  val selectedProvider: Provider = Provider(),
  val connectedFeedback: ConnectedFeedback = ConnectedFeedback(),
  val modifiedProvider: Provider = selectedProvider,
  val messageState: MessageState = MessageState(),
  val navigateBack: Boolean = false,
  val isButtonEnabled: Boolean = false,
  val legacyActivityDevice: String = "",
  val shouldShowReauthBanner: Boolean = false,
  val isOnboardingConnectionFlowComplete: Boolean = false,
  val event: Event? = null,
) : MavericksState
