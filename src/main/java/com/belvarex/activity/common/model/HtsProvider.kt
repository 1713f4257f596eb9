/*
 * Holds a provider's connection times and scope lists, can be copied from the DMProvider model,
 * and reduces to an ActivityDevice for activity tracking.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonClass
import com.belvarex.datamanager.activity.model.HtsProvider as DMProvider

@JsonClass(generateAdapter = true)
data class HtsProvider(val providerId: String,
                       val connectedAt: String? = null,
                       val synchronizedAt: String? = null,
                       val isSynchronizable: Boolean = false,
                       val supportedScopes: List<ProviderScope> = emptyList(),
                       val grantedScopes: List<ProviderScope> = emptyList(),
                       val enabledScopes: List<ProviderScope> = emptyList()) {
    /**
     * Scopes are mapped by enum constant name; valueOf throws IllegalArgumentException if a source
     * name has no ProviderScope counterpart.
     */
    constructor(dmProvider: DMProvider)
            : this(dmProvider.providerId,
                   dmProvider.connectedAt,
                   dmProvider.synchronizedAt,
                   dmProvider.isSynchronizable,
                   dmProvider.supportedScopes.map { ProviderScope.valueOf(it.name) },
                   dmProvider.grantedScopes.map { ProviderScope.valueOf(it.name) },
                   dmProvider.enabledScopes.map { ProviderScope.valueOf(it.name) })

    fun toActivityDevice(): ActivityDevice {
        // Only an enabled ACTIVITY scope marks this provider as the connected activity device:
        // enabledScopes = [ACTIVITY] yields providerId, while an empty list yields null.
        val scopesProviderId: String? = if (enabledScopes.contains(ProviderScope.ACTIVITY)) {
            providerId
        }
        else {
            null
        }

        return ActivityDevice(connectDate = this.connectedAt,
                              lastSyncDate = this.synchronizedAt,
                              connectedActivityDevice = scopesProviderId)
    }
}
