package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.State

/**
 * Refers to the presentation State, not the Compose State.
 */
internal val connectedFeedbackGetter = State::connectedFeedback
