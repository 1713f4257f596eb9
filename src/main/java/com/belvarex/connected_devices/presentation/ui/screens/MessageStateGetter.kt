/*
 * Extracts the message state from a presentation State through a private (State) -> MessageState
 * function class.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.MessageState
import com.belvarex.connected_devices.presentation.State

private class MessageStateGetter : (State) -> MessageState {
    override fun invoke(state: State): MessageState = state.messageState
}
