/*
 * Picks the highest-priority error status among the synced providers and returns it with the
 * providers to show for it. Providers are fetched, filtered and grouped by status code, and the
 * winning code follows the order from StatusCode.getSortedStatusCodes. Two epoch-millisecond
 * timestamps in user preferences hold back repeats for 8 hours: one for invalid or expired errors,
 * which execute writes itself, and one for connection failures, which only
 * acknowledgeConnectionFailed writes.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.conair_scale.domain.TimeProvider
import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Provider.ProviderDetails
import com.belvarex.connected_devices.domain.models.Provider.ProviderDetails.UNKNOWN
import com.belvarex.connected_devices.domain.models.Provider.StatusCode
import com.belvarex.connected_devices.domain.models.Provider.StatusCode.CONNECTION_FAILED
import com.belvarex.connected_devices.domain.models.Provider.StatusCode.OK
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import java.util.concurrent.TimeUnit

class ProviderErrorCheckUseCase(
    private val providerSyncRepository: ProviderSyncRepository,
    private val userPreferencesManager: UserPreferencesManager,
    private val timeProvider: TimeProvider
) {

    suspend fun execute(): Pair<StatusCode, List<Provider>> {
        // Providers that are OK or whose details are UNKNOWN are dropped, so an empty map yields
        // OK with an empty list.
        val providers = providerSyncRepository.fetchProviders().filter {
            it.statusCode != OK && it.details != UNKNOWN
        }.groupBy {
            it.statusCode
        }

        val unAcknowledgedProviders: MutableList<Provider> = mutableListOf()

        var errorCode = OK

        if (providers.isNotEmpty()) {
            // The first sorted code that has providers wins, and if none of the grouped codes is
            // in that order, OK and an empty list are returned at once.
            errorCode =
                StatusCode.getSortedStatusCodes().firstOrNull { providers.containsKey(it) }
                    ?: return errorCode to unAcknowledgedProviders

            unAcknowledgedProviders.addAll(
                if (errorCode.isInvalidOrExpired()) {
                    // ABBOTT providers are left out here, so errorCode can stay non-OK while the
                    // list is empty.
                    providers[errorCode].orEmpty().filter { it.details != ProviderDetails.ABBOTT }
                } else {
                    providers[errorCode].orEmpty()
                }
            )

            val shouldError =
                isCacheExpired(KEY_LAST_EXECUTED_CONNECTION_INVALID_EXPIRED, CACHE_IN_HOURS)
            val shouldErrorConnectionFailed = isCacheExpired(KEY_LAST_EXECUTED, CACHE_IN_HOURS)

            // Errors are reported again only once the matching timestamp is older than the cache window
            if (errorCode.isInvalidOrExpired()) {
                if (!shouldError) {
                    unAcknowledgedProviders.clear()
                } else {
                    // Saving at report time means that calls in the next 8 hours get an empty
                    // list, for example saved at hour 0, called at hour 7.9.
                    saveExecutionTime(KEY_LAST_EXECUTED_CONNECTION_INVALID_EXPIRED)
                }
            } else if (errorCode == CONNECTION_FAILED && !shouldErrorConnectionFailed) {
                unAcknowledgedProviders.clear()
            }
        }

        return errorCode to unAcknowledgedProviders
    }

    fun acknowledgeConnectionFailed() {
        saveExecutionTime(KEY_LAST_EXECUTED)
    }

    private fun saveExecutionTime(key: String) {
        userPreferencesManager.putLong(
            key,
            timeProvider.instant.toEpochMilliseconds()
        )
    }

    private fun isCacheExpired(key: String, cacheInHours: Long): Boolean {
        val lastExecutedTimeStamp = userPreferencesManager.getLong(key, 0L)
        val currentTimeStamp = timeProvider.instant.toEpochMilliseconds() - lastExecutedTimeStamp
        // A stored 0, the default for a missing key, counts as expired, and so does a gap of
        // exactly cacheInHours.
        return lastExecutedTimeStamp == 0L || currentTimeStamp >= TimeUnit.HOURS.toMillis(
            cacheInHours
        )
    }

    companion object {
        private const val KEY_LAST_EXECUTED = "lastExecutedTimeStamp"
        private const val KEY_LAST_EXECUTED_CONNECTION_INVALID_EXPIRED =
            "lastExecutedConnectionInvalidExpiredTimeStamp"
        private const val CACHE_IN_HOURS: Long = 8L
    }
}
