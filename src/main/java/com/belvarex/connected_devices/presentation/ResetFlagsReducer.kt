/*
 * Clears the pending event; the flag field is left as it was.
 */
package com.belvarex.connected_devices.presentation

internal object ResetFlagsReducer :
  (State) -> State {
  override fun invoke(
    state: State
  ) = state.copy(
    event = null
  )
}
