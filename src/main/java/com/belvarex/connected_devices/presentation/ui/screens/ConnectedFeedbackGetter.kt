/*
 * Reads the connected feedback from a presentation State, both through a private function class
 * and through an internal property reference.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.ConnectedFeedback
import com.belvarex.connected_devices.presentation.State

private class ConnectedFeedbackGetter : (State) -> ConnectedFeedback {
    override fun invoke(state: State): ConnectedFeedback = state.connectedFeedback
}

/**
 * This is an unbound reference, so it takes a State and returns its connectedFeedback.
 */
internal val connectedFeedbackGetter = State::connectedFeedback
