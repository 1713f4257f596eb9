/*
 * Keeps an in-memory picture of the member's health-data providers, fetched from a tracking
 * service, and wraps connect, disconnect, scope-update and legacy-device calls, turning failures
 * into domain exceptions. fetchProviders loads the connected providers and then the available
 * ones, and rebuilds two caches: connectedProviders, and allProviders with connected entries first
 * and then the available ones not yet connected. The cached reads, fetchProviders(true) and
 * getSelectedProvider, only see what the last fetch and later local edits left, so a network fetch
 * has to run before them. deleteConnectedProvider and updateProviders patch both caches in place.
 * Service calls run on Dispatchers.IO.
 */
package com.belvarex.connected_devices.data

import androidx.annotation.VisibleForTesting
import com.belvarex.connected_devices.data.models.ProviderScope
import com.belvarex.connected_devices.data.models.fromDomain
import com.belvarex.connected_devices.data.models.mapper.DomainMapper
import com.belvarex.connected_devices.data.models.requests.ConnectToProviderBody
import com.belvarex.connected_devices.data.models.requests.UpdateEnabledScopesBody
import com.belvarex.connected_devices.data.services.HealthTrackingService
import com.belvarex.connected_devices.data.services.LegacyDeviceService
import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.exceptions.ConnectFailedException
import com.belvarex.connected_devices.domain.exceptions.DisconnectFailedException
import com.belvarex.connected_devices.domain.exceptions.FetchLegacyDevicesFailedException
import com.belvarex.connected_devices.domain.exceptions.FetchProviderException
import com.belvarex.connected_devices.domain.exceptions.FetchProvidersFailedException
import com.belvarex.connected_devices.domain.exceptions.UpdateFailedException
import com.belvarex.connected_devices.domain.models.LegacyDevices
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.domain.models.ScopeType

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

internal class ProviderSyncRepositoryImpl(
    @VisibleForTesting internal val healthTrackingService: HealthTrackingService,
    private val legacyDeviceService: LegacyDeviceService
) : ProviderSyncRepository {
    /**
     * Providers the member has connected; right after a fetch this is the leading part of
     * allProviders.
     */
    private val connectedProviders: MutableList<Provider> = mutableListOf()
    /**
     * Connected providers followed by available ones; a cached fetch returns this same list
     * instance, so later fetches and edits change what earlier callers hold.
     */
    private val allProviders: MutableList<Provider> = mutableListOf()

    override suspend fun fetchProviders(fetchFromCache: Boolean): List<Provider> {
        if (fetchFromCache) {
            // No network call; the list is empty until the first successful fetch.
            return allProviders
        }
        try {
            return withContext(Dispatchers.IO) {
                // This local shadows the field, which is why the field is reached through
                // this@ProviderSyncRepositoryImpl below.
                val connectedProviders = getMemberConnections(healthTrackingService).toMutableList()
                val availableProviders =
                    getAvailableProviders(healthTrackingService, connectedProviders)

                // With 2 connected and 3 available providers the list holds 5, and dropLast(3)
                // below yields the 2 connected ones again.
                connectedProviders.addAll(availableProviders)

                // Both caches are cleared only after both service calls succeed, so a failed fetch
                // leaves the previous cache in place.
                this@ProviderSyncRepositoryImpl.connectedProviders.clear()
                allProviders.clear()
                this@ProviderSyncRepositoryImpl.connectedProviders.addAll(
                    connectedProviders.dropLast(availableProviders.size)
                )
                allProviders.addAll(connectedProviders)

                connectedProviders
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown unchanged so the coroutine stops normally; network and HTTP
            // errors log at debug, anything else at error, and all of them are then wrapped with
            // the cause.
            when (t) {
                is CancellationException -> throw t
                is IOException, is HttpException ->
                    Timber.tagged(TAG).debug(t) { "Error: fetchProviders" }
                else -> Timber.tagged(TAG).error(t) { "Error: fetchProviders" }
            }
            throw FetchProviderException(t)
        }
    }

    override suspend fun syncSelectedProvider(
        providerDetails: Provider.ProviderDetails
    ): Provider {
        return withContext(Dispatchers.IO) {
            // getSelectedProvider compares details by reference, so this finds a provider only
            // when providerDetails is the very instance held in the refreshed list; otherwise
            // first throws NoSuchElementException unwrapped.
            fetchProviders(false)
            getSelectedProvider(providerDetails)
        }
    }

    /**
     * Builds an unconnected Provider, with one Scope per supported scope and both flags false, for
     * every provider the service lists. Entries whose providerName matches a connected provider
     * are removed: connected [A] and listed [A, B] gives [B].
     */
    private suspend fun getAvailableProviders(
        healthTrackingService: HealthTrackingService,
        connectedProviders: List<Provider>
    ): MutableList<Provider> {
        try {
            return withContext(Dispatchers.IO) {
                val availableProviders = healthTrackingService
                    .listAvailableProviders(null)
                    .map { htsProvider ->
                        val providerScopes = htsProvider.supportedScopes.map { providerScope ->
                            val scope = ScopeType
                                .parseScopeType(providerScope.value.lowercase())
                            // Returns from the inner map lambda only, yielding this scope's Scope.
                            return@map Scope(scope, false, false)
                        }
                        Provider(
                            details = Provider.ProviderDetails
                                .parseProviderDetailsFromDomain(htsProvider.id.orEmpty()),
                            isConnected = false,
                            scopes = providerScopes
                        )
                    }
                    .toMutableList()

                availableProviders.removeAll { availableProvider ->
                    connectedProviders.any { connectedProvider ->
                        connectedProvider.details
                            .providerName == availableProvider.details.providerName
                    }
                }

                availableProviders
            }
        } catch (t: Throwable) {
            // The original exception is only logged; the thrown one carries no cause.
            Timber.error(t) { "Error: getAvailableProviders" }
            throw FetchProvidersFailedException()
        }
    }

    /**
     * Only enabled scopes are sent; the caches are not touched, and a reply without a redirect URL
     * yields an empty string.
     */
    override suspend fun connectToProvider(provider: Provider): String {
        try {
            return withContext(Dispatchers.IO) {
                val providerDetails = provider.details.fromDomain()
                val scopes = provider.scopes
                    .filter { scope -> scope.isEnabled }
                    .map { scope -> scope.toProviderScope() }
                val connectToProviderBody = ConnectToProviderBody(scopes)
                val redirectUrl = healthTrackingService
                    .connectToProvider(
                        providerId = providerDetails.providerName,
                        scopes = connectToProviderBody
                    ).redirectUrl

                redirectUrl ?: ""
            }
        } catch (t: Throwable) {
            Timber.error(t) { "Error: connectToProvider" }
            throw ConnectFailedException()
        }
    }

    /**
     * A non-successful HTTP response is returned without an exception and leaves the caches as
     * they were; only thrown errors become DisconnectFailedException.
     */
    override suspend fun deleteConnectedProvider(provider: Provider): Response<Void> {
        val response = try {
            withContext(Dispatchers.IO) {
                val providerDetails = provider.details.fromDomain()
                healthTrackingService
                    .deleteConnectedProvider(providerId = providerDetails.providerName)
            }
        } catch (t: Throwable) {
            Timber.error(t) { "Error: getSelectedProvider" }
            throw DisconnectFailedException()
        }

        if (response.isSuccessful) {
            // remove and indexOf match by equals, so a provider changed since it was cached is not
            // found here.
            connectedProviders.remove(provider)

            // The entry is replaced at the same index so list order stays stable, reset to
            // unconnected with OK status and default scopes.
            val index = allProviders.indexOf(provider)
            if (index >= 0) {
                allProviders.remove(provider)
                allProviders.add(
                    index,
                    provider.copy(
                        statusCode = Provider.StatusCode.OK,
                        isConnected = false,
                        scopes = provider.scopes.map { scope -> scope.default() }
                    )
                )
            }
        }

        return response
    }

    override suspend fun fetchLegacyDevices(): LegacyDevices {
        try {
            return withContext(Dispatchers.IO) {
                legacyDeviceService.getActivityDevice()
            }
        } catch (t: Throwable) {
            Timber.error(t) { "Error: fetchLegacyDevices" }
            throw FetchLegacyDevicesFailedException()
        }
    }

    /**
     * Sends the enabled scopes and returns the provider with scopes rebuilt from the service
     * reply; neither cache is updated here.
     */
    override suspend fun updateEnabledScopes(provider: Provider): Provider {
        try {
            return withContext(Dispatchers.IO) {
                val scopes = provider.scopes
                    .filter { scope -> scope.isEnabled }
                    .map { it.toProviderScope() }
                val updateEnabledScopesBody = UpdateEnabledScopesBody(scopes)
                val providerDetails = provider.details.fromDomain()
                val htsProvider = healthTrackingService.updateEnabledScopes(
                    providerId = providerDetails.providerName,
                    enabledScopes = updateEnabledScopesBody
                )

                return@withContext provider.copy(
                    scopes = DomainMapper.combineScopes(htsProvider)
                )
            }
        } catch (t: Throwable) {
            Timber.error(t) { "Error: updateEnabledScopes" }
            throw UpdateFailedException()
        }
    }

    override suspend fun getSelectedProvider(providerDetails: Provider.ProviderDetails): Provider {
        // Throws NoSuchElementException when no cached provider holds this exact details instance.
        return allProviders.first { it.details === providerDetails }
    }

    // Maps the scope type to the lowercased provider scope name sent to the service
    @VisibleForTesting
    internal fun Scope.toProviderScope(): String = when (this.type) {
        ScopeType.SLEEP -> ProviderScope.SLEEP.name.lowercase()
        ScopeType.WEIGHT -> ProviderScope.WEIGHT.name.lowercase()
        // Blood sugar uses the enum's value rather than its name; every other type not listed
        // falls back to activity.
        ScopeType.BLOOD_SUGAR -> ProviderScope.BLOOD_SUGAR.value.lowercase()
        else -> ProviderScope.ACTIVITY.name.lowercase()
    }

    private suspend fun getMemberConnections(
        healthTrackingService: HealthTrackingService
    ): List<Provider> {
        return withContext(Dispatchers.IO) {
            // Each connection the service returns is mapped to a domain Provider.
            healthTrackingService
                .listMemberConnections(null)
                .map { DomainMapper.htsProviderToDomain(it) }
        }
    }

    /**
     * Matches by providerName. allProviders entries are replaced only when present, so unknown
     * providers are not added. connectedProviders gains a connected provider it lacks and drops a
     * disconnected one it holds, but an entry already there keeps its old object.
     */
    override fun updateProviders(updatedProviders: List<Provider>) {
        for (updatedProvider in updatedProviders) {
            val index = allProviders.indexOfFirst {
                it.details.providerName == updatedProvider.details.providerName
            }
            if (index >= 0) {
                allProviders[index] = updatedProvider
            }
            val existingConnectedProvider = connectedProviders.firstOrNull {
                it.details.providerName == updatedProvider.details.providerName
            }
            if (updatedProvider.isConnected && existingConnectedProvider == null) {
                connectedProviders.add(updatedProvider)
            } else if (
                updatedProvider.isConnected.not() && existingConnectedProvider != null
            ) {
                connectedProviders.remove(existingConnectedProvider)
            }
        }
    }

    companion object {
        /**
         * Only fetchProviders logs with this tag; the other methods log untagged.
         */
        private const val TAG = "ProviderSyncRepositoryImpl"
    }
}
