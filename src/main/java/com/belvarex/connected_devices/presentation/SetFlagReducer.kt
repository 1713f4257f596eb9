/*
 * Sets flag to true and leaves every other field as it was.
 */
package com.belvarex.connected_devices.presentation

internal object SetFlagReducer :
  (State) -> State {
  override fun invoke(
    state: State
  ) = state.copy(
    flag = true
  )
}
