/*
 * Holds which messages should be visible, with one Boolean flag per message.
 */
package com.belvarex.connected_devices.presentation

/**
 * All seven flags default to false, so MessageState() shows none; copy() can set single flags.
 */
data class MessageState(
    val showOverrideMessage: Boolean = false,
    val showDisconnectConfirmationMessage: Boolean = false,
    val showUpdatePermissionsMessage: Boolean = false,
    val showUpdateFailedMessage: Boolean = false,
    val showConnectionFailedMessage: Boolean = false,
    val showDisconnectFailedMessage: Boolean = false,
    val showDisconnectZombieProviderMessage: Boolean = false
)
