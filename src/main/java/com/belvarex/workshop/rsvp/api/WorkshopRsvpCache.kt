package com.belvarex.workshop.rsvp.api

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import timber.log.e

class WorkshopRsvpCache(
    private val dataStore: DataStore<CacheableWorkshopDetails?>
) : Cache<CacheableWorkshopDetails> {

    override suspend fun get(): CacheableWorkshopDetails? {
        return try {
            // stateIn without an initial value suspends until DataStore emits its first value, so
            // value holds the stored details or null.
            val workshopCache = dataStore.data.stateIn(CoroutineScope(Dispatchers.IO)).value
            // Expired entries are removed before returning null, so the next caller refetches.
            if (workshopCache?.expired == true) {
                clear()
                null
            } else {
                workshopCache
            }
        } catch (e: Exception) {
            Timber.tagged("WorkshopRsvpCache").e { "Unable to load CacheableWorkshopDetails: ${e.message}" }
            clear()
            null
        }
    }

    override suspend fun clear() {
        dataStore.updateData { null }
    }

    override suspend fun update(data: CacheableWorkshopDetails) {
        dataStore.updateData { data }
    }
}
