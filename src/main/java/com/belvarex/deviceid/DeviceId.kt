package com.belvarex.deviceid

import com.benasher44.uuid.uuidFrom
import com.belvarex.deviceid.provider.DeviceIdProvider
import com.belvarex.deviceid.provider.PrivateUuid
import com.belvarex.deviceid.provider.getPlatformProviders
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One shared instance, so the mutex below serializes every caller in the process.
 */
object DeviceId {

    /**
     * This set contains more [DeviceIdProvider]s than those just available on the current platform -- it also contains
     * a fallback custom [PrivateUuid] provider that is used if all other device id providers fail.
     */
    private val finalDeviceIdProviders by lazy { getPlatformProviders(getApplication()) + PrivateUuid }

    // Synchronization for read/write operations to the cached device id values.
    private val mutex = Mutex()

    // Settings storage.
    private val settings = SettingsFactory.create("device_id_provider")

    /**
     * Retrieve a UUID that is, ideally, a stable identifier for the current device.
     */
    suspend fun get(): UUID {
        return get(finalDeviceIdProviders)
    }

    /**
     * Retrieve a device id using custom [DeviceIdProvider]s to compute it.  The [providers] collection should be
     * sorted by priority, where providers to the left are more likely to be chosen if available.  If no
     * matching [DeviceIdProvider] can be chosen upon first startup, the first successful call to
     * [DeviceIdProvider.getDeviceIdInternal] will be returned.
     *
     * If the previously used provider no longer returns a UUID, a new provider is chosen from the remaining ones.
     */
    internal suspend fun get(providers: Set<DeviceIdProvider>): UUID {
        // Settings reads and writes run on the IO dispatcher because they hit shared preferences.
        return withContext(Dispatchers.IO) {
            // Holding the lock across read, choose and write keeps concurrent first calls from
            // storing different providers.
            mutex.withLock {
                // Check which provider was used last time, if available.
                val validCachedProvider = settings.getStringOrNull("previous_provider_id")?.let { cachedProviderId ->
                    providers.singleOrNull { it.providerId == cachedProviderId }
                }

                // No last-known provider, so pick a new one.
                if (validCachedProvider == null) {
                    // Also reached when the stored id matches no provider or more than one.
                    return@withLock findNewDeviceId(providers)
                }

                // Check if the provider still works, and, if so, what UUID it produces.
                val cachedDeviceId = lazy {
                    // Lazy so the stored id is parsed only when it is needed.
                    uuidFrom(settings.getString("previous_device_id", ""))
                }
                val currentDeviceId = when (validCachedProvider) {
                    // The private uuid provider always uses the cached value.
                    is PrivateUuid -> cachedDeviceId.value
                    else -> {
                        try {
                            // A null here drops this provider and picks from the rest; an
                            // exception instead keeps the stored id.
                            validCachedProvider.getDeviceIdInternal()
                        } catch (ex: Exception) {
                            cachedDeviceId.value
                        }
                    }
                }

                // If currentDeviceId is null, last provider wasn't available, so make a new decision.
                currentDeviceId ?: return@withLock findNewDeviceId(providers - validCachedProvider)

                // The value wasn't null, so ensure the latest UUID is cached, and return it to the caller.
                if (currentDeviceId != cachedDeviceId.value) {
                    // Written only on change, so a stable provider causes no writes.
                    settings.putString("previous_device_id", currentDeviceId.toString())
                }
                return@withLock currentDeviceId
            }
        }
    }

    /**
     * Find the first successful device id provider, record it, and return the retrieved device id.
     */
    private suspend fun findNewDeviceId(providers: Collection<DeviceIdProvider>): UUID {
        // Collection order is priority. Throws NoSuchElementException if every provider returns
        // null or throws.
        val (provider, newDeviceId) = providers.firstNotNullOf { provider ->
            try {
                provider.getDeviceIdInternal()
            } catch (ex: Exception) {
                null
            }?.let { provider to it }
        }
        // Storing both keys lets the next call reuse this provider and its id.
        settings.putString("previous_device_id", newDeviceId.toString())
        settings.putString("previous_provider_id", provider.providerId)
        return newDeviceId
    }

}
