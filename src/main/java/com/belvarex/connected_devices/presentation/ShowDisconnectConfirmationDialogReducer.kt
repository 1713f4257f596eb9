/*
 * Turns on the disconnect confirmation message and keeps the other message flags as they are.
 */
package com.belvarex.connected_devices.presentation

internal object ShowDisconnectConfirmationDialogReducer : (State) -> State {
  override fun invoke(state: State): State = state.copy(
      messageState = state.messageState.copy(showDisconnectConfirmationMessage = true)
  )
}
