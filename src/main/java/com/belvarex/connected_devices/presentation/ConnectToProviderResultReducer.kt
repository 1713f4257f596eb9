/*
 * Folds the async outcome of a connect attempt into state. Loading sets the loading flag, Success
 * stores the returned feedback, and Fail stops loading and may raise a message chosen by the
 * exception type.
 */
package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.connected_devices.domain.exceptions.ConnectFailedException
import com.belvarex.connected_devices.domain.exceptions.ExistingScopeException

internal object ConnectToProviderResultReducer :
  (State, Async<ConnectedFeedback>) -> State {
  override fun invoke(
    state: State,
    result: Async<ConnectedFeedback>
  ) = when (result) {
    is Loading -> {
      // The previous connectedFeedback stays in place until a Success replaces it.
      state.copy(isLoading = true)
    }
    is Success -> {
      state.copy(
        isLoading = false,
        connectedFeedback = result()
      )
    }
    is Fail -> {
      // ExistingScopeException shows the override message and ConnectFailedException the
      // connection-failed message. Any other error only stops loading and shows nothing.
      when (result.error) {
        is ExistingScopeException -> {
          // copy changes just this flag, so other message flags keep their current values.
          state.copy(
            isLoading = false,
            messageState = state.messageState.copy(showOverrideMessage = true)
          )
        }
        is ConnectFailedException -> {
          state.copy(
            isLoading = false,
            messageState = state.messageState.copy(showConnectionFailedMessage = true)
          )
        }
        else -> {
          state.copy(isLoading = false)
        }
      }
    }
    else -> state
  }
}
