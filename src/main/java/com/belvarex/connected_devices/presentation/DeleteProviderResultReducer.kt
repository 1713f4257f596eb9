/*
 * Reduces the async result of deleting a provider, where the Boolean tells whether the deletion
 * went through.
 */
package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

internal object DeleteProviderResultReducer :
  (State, Async<Boolean>) -> State {
  override fun invoke(
    state: State,
    result: Async<Boolean>
  ) = when (result) {
    is Loading -> {
      state.copy(
        isLoading = true
      )
    }
    is Success -> {
      // True hides the disconnect confirmation and sets navigateBack. False shows the
      // disconnect-failed message, just as a thrown error does.
      if (result()) {
        state.copy(
          isLoading = false,
          messageState = state.messageState.copy(showDisconnectConfirmationMessage = false),
          navigateBack = true
        )
      } else {
        state.copy(
          isLoading = false,
          messageState = state.messageState.copy(showDisconnectFailedMessage = true)
        )
      }
    }
    is Fail -> {
      state.copy(
        isLoading = false,
        messageState = state.messageState.copy(showDisconnectFailedMessage = true)
      )
    }
    else -> state
  }
}
