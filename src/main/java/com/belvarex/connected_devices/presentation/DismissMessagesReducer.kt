/*
 * Hides every message by replacing messageState with a new one whose seven constructor arguments
 * are all false.
 */
package com.belvarex.connected_devices.presentation

internal object DismissMessagesReducer :
  (State) -> State {
  override fun invoke(
    state: State
  ) = state.copy(
    messageState = MessageState(false, false, false, false, false, false, false)
  )
}
