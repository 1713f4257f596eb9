/*
 * Confirms a provider disconnect: it logs the confirm event, dispatches a delete for the current
 * provider, then dismisses messages. When the view model's Health Connect manager reports Health
 * Connect as installed, it also launches a coroutine on the given scope that revokes every Health
 * Connect permission the app holds.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.content.Context
import androidx.compose.runtime.State
import androidx.health.connect.client.HealthConnectClient
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics
import com.belvarex.health.connect.domain.HealthConnectAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DisconnectProviderConfirm(
    private val localAnalytics: ProviderDetailsScreenAnalytics,
    private val viewModel: ProviderSyncViewModel,
    private val coroutineScope: CoroutineScope,
    private val providerState: State<Provider>,
    private val context: Context
) : () -> Unit {
    override operator fun invoke() {
        localAnalytics.track("disconnect_provider_confirm", providerState.value.details.providerName)
        viewModel.dispatch(Action.DeleteConnectedProvider(providerState.value))
        viewModel.dispatch(Action.DismissMessages)
        // Also revoke all Health Connect permissions when Health Connect is installed.
        if (viewModel.healthConnectManager.getAvailability() == HealthConnectAvailability.INSTALLED) {
            // Revoking suspends, so it runs on the caller's scope after the dispatches above,
            // which do not wait for it; cancelling that scope cancels the revoke.
            coroutineScope.launch {
                HealthConnectClient.getOrCreate(context).permissionController.revokeAllPermissions()
            }
        }
    }
}
