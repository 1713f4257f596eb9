/*
 * Outcome of overriding a provider: either a URL to redirect to, or the updated provider.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.models.Provider

sealed class OverrideResult {
    data class Redirect(val url: String) : OverrideResult()
    data class ProviderUpdated(val provider: Provider) : OverrideResult()
}
