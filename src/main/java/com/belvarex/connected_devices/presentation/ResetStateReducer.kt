/*
 * Returns a copy in which every field keeps its current value; nothing is set back to its default.
 */
package com.belvarex.connected_devices.presentation

internal object ResetStateReducer :
  (State) -> State {
  override fun invoke(state: State) = state.copy()
}
