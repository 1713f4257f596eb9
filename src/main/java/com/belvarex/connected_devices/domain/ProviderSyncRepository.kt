/*
 * Defines the provider operations as suspend functions: listing, connecting, disconnecting,
 * syncing, reading and updating scopes, and fetching legacy devices. updateProviders is the only
 * non-suspending member. fetchProviders takes fetchFromCache, which defaults to false.
 * connectToProvider yields a String, while deleteConnectedProvider hands back the raw
 * Response<Void>.
 */
package com.belvarex.connected_devices.domain

import com.belvarex.connected_devices.domain.models.LegacyDevices
import com.belvarex.connected_devices.domain.models.Provider

import retrofit2.Response

interface ProviderSyncRepository {
    suspend fun fetchProviders(
        fetchFromCache: Boolean = false
    ): List<Provider>

    suspend fun fetchLegacyDevices(): LegacyDevices

    fun updateProviders(updatedProviders: List<Provider>)

    suspend fun connectToProvider(provider: Provider): String

    suspend fun deleteConnectedProvider(provider: Provider): Response<Void>

    suspend fun syncSelectedProvider(providerDetails: Provider.ProviderDetails): Provider

    suspend fun getSelectedProvider(providerDetails: Provider.ProviderDetails): Provider

    suspend fun updateEnabledScopes(provider: Provider): Provider
}
