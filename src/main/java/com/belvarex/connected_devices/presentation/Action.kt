/*
 * Defines the closed set of actions that the connected-devices presentation can receive, so a
 * `when` over `Action` can cover every case without an else branch. Objects are singletons with no
 * payload. Data classes carry provider names, provider models, scopes, permission sets or launch
 * inputs.
 */
package com.belvarex.connected_devices.presentation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope

sealed class Action {
    data class DeeplinkToSelectedProvider(val providerName: String) : Action()
    data class SyncSelectedProvider(val providerName: String) : Action()
    data class GetSelectedProvider(val providerDetails: Provider.ProviderDetails) : Action()
    /**
     * `isCalledFromSleepHub` is private, so outside code cannot read it, yet it still counts in
     * `equals`, `hashCode` and `toString`.
     */
    data class FetchProviders(
        private val isCalledFromSleepHub: Boolean,
        val disconnectZombieProviders: Boolean
    ) : Action()

    object FetchLegacyDevices : Action()
    data class DeleteConnectedProvider(val provider: Provider) : Action()
    /**
     * Holds a `Context`, so every `Launch` instance keeps a reference to it. The launcher may be
     * null and is private, so only code inside this class can read it.
     */
    data class Launch(
        val context: Context,
        val deeplink: String,
        private val connectBluetoothDeviceRequest: ActivityResultLauncher<Intent>?
    ) : Action()

    data class ConnectToProvider(
        val provider: Provider, val connectedProviders: List<Provider>
    ) : Action()

    data class UpdateScopes(val provider: Provider, val connectedProviders: List<Provider>) : Action()
    data class UpdateModifiedProvider(val provider: Provider, val updatedScope: Scope) : Action()
    object DisconnectButtonClicked : Action()
    object DismissMessages : Action()
    object ClearConnectionFeedback : Action()
    data class SetNavigateBack(val navigateBack: Boolean) : Action()
    object ResetEvent : Action()

    object EnableAllScopes : Action()

    object MarkOnboardingConnectionFlowComplete : Action()

    /**
     * `callbackPermissions` may be null, but `actualPermissions` cannot be; `provider` and
     * `modifiedProvider` are carried side by side.
     */
    data class ConnectToHealthConnect(
        val callbackPermissions: Set<String>?,
        val actualPermissions: Set<String>,
        val provider: Provider,
        val modifiedProvider: Provider,
        val connectedProviders: List<Provider>
    ) : Action()

    object HealthConnectStatus : Action()

    object DismissReauthenticationSection: Action()

    data class OverrideExistingProvider(val provider: Provider) : Action()

    data class ProviderClicked(val provider: Provider) : Action()
    data class TrackReauthenticateClick(val providerName: String) : Action()
    object TrackReauthenticateHide : Action()

}
