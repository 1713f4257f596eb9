/*
 * On success, moves the loaded feedback into a LaunchConair event and resets connectedFeedback to
 * a default one. Any other result leaves state unchanged.
 */
package com.belvarex.connected_devices.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

internal object LaunchConairResultReducer :
  (State, Async<ConnectedFeedback>) -> State {
  override fun invoke(
    state: State,
    result: Async<ConnectedFeedback>
  ) = when (result) {
    is Success -> {
      state.copy(
        connectedFeedback = ConnectedFeedback(),
        event = Event.LaunchConair(result())
      )
    }
    else -> state
  }
}
