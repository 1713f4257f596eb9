package com.belvarex.analytics.uas

import com.belvarex.analytics.uas.api.model.UasEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant
import java.util.UUID

/**
 * In-memory holder of the events of the latest session. An event of another session replaces the
 * cached events, unless it is older than the earliest cached event, in which case it is dropped.
 */
internal object SessionMemoryCache {
    /**
     * Only assigned on the first add into an empty cache, so reading them before any add would
     * throw.
     */
    private lateinit var internalId: UUID
    private lateinit var internalTimestamp: Instant

    private val events = mutableListOf<UasEvent>()
    private val mutex = Mutex()

    suspend fun add(element: UasEvent) {
        mutex.withLock {
            if (isEmpty()) {
                internalId = element.sessionId
                internalTimestamp = element.timestamp
                events += element
            } else if (element.sessionId == internalId) {
                // Tracks the earliest timestamp of the current session, which later events of
                // other sessions are compared against.
                internalTimestamp = minOf(element.timestamp, internalTimestamp)
                events += element
            } else if (element.timestamp < internalTimestamp) {
                // An event of another session older than the earliest cached one is dropped and
                // the cache is left untouched.
                return@withLock
            } else {
                internalId = element.sessionId
                internalTimestamp = element.timestamp
                events.clear()
                events += element
            }
        }
    }

    suspend fun consumeAll(): List<UasEvent> {
        return mutex.withLock {
            // A copy is returned because the backing list is cleared right after.
            val clonedEvents = events.toList()
            events.clear()
            clonedEvents
        }
    }

    /**
     * Reads the list without the mutex; add calls it while already holding the lock.
     */
    fun isEmpty(): Boolean = events.isEmpty()
}
