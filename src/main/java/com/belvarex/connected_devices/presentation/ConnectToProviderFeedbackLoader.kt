/*
 * Chooses the connection feedback for a provider and calls the view model's connect use case for
 * every provider except local sync ones. The branches are checked in order, so a Health Connect
 * provider takes the first branch even if its details also report isLocalSync. Any exception from
 * the use case leaves invoke, and no feedback is returned.
 */
package com.belvarex.connected_devices.presentation

import com.belvarex.connected_devices.domain.models.Provider

internal class ConnectToProviderFeedbackLoader(
    private val provider: Provider,
    private val viewModel: ProviderSyncViewModel,
    private val connectedProviders: List<Provider>
) {
    suspend operator fun invoke(): ConnectedFeedback {
        return when {
            provider.details == Provider.ProviderDetails.GOOGLE_HEALTH_CONNECT -> {
                // The use case result is ignored here; only the call itself matters, and whether
                // it completes.
                viewModel.connectToProviderUseCase(provider, connectedProviders)
                //Set isGoogleHealthConnect to true.
                ConnectedFeedback(isGoogleHealthConnect = true)
            }
            // No use case call is made for local sync providers; the feedback alone marks the
            // connection.
            provider.details.isLocalSync -> {
                //Set isLocalSyncConnection to true.
                ConnectedFeedback(isLocalSyncConnection = true)
            }
            else -> {
                // Any other provider's redirect URL is carried in the feedback.
                val redirectUrl = viewModel.connectToProviderUseCase(provider, connectedProviders)
                ConnectedFeedback(redirectUrl = redirectUrl)
            }
        }
    }
}
