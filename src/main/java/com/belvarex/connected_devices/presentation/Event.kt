/*
 * Sealed set of events: open a Provider's details, or launch with ConnectedFeedback.
 */
package com.belvarex.connected_devices.presentation

import com.belvarex.connected_devices.domain.models.Provider

sealed class Event {
    data class DeeplinkToDetailsScreen(val provider: Provider) : Event()
    data class LaunchConair(val connectedFeedback: ConnectedFeedback) : Event()
}
