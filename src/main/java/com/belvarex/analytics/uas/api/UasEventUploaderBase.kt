/*
 * Uploads stored analytics events in chunks and records each event's outcome in the database.
 * Pending events are read and claimed as active in one transaction, then each non-empty chunk is
 * posted with the configured API key. Accepted events are deleted and rejected ones marked failed,
 * and the worst chunk result is returned. Subclasses supply the config, service and database and
 * schedule uploads, which are requested only when enabled.
 */
package com.belvarex.analytics.uas.api

import com.belvarex.analytics.uas.UasConfigProvider
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.db.mapToUasEvent
import com.belvarex.analytics.uas.db.model.EventStatus
import com.belvarex.analytics.uas.db.model.UasEventDatabase
import com.belvarex.analytics.uas.db.updateBatched
import com.belvarex.functional.chunked
import com.belvarex.http.HttpAuthentication
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

abstract class UasEventUploaderBase {

    internal suspend fun uploadBatches(): Result = withContext(Dispatchers.IO) {
        try {
            // Chunks hold up to twice the configured batch size, e.g. batchSize 50 gives at most
            // 100 events per request.
            val batches = pendingEvents.chunked(uasConfigProvider.batchSize * 2)
            // Starting from SUCCESS, each chunk's result is merged so the worst outcome wins.
            val result = batches.filter { it.isNotEmpty() }.fold(Result.SUCCESS) { result, events ->
                result.plus(uploadBatch(events))
            }
            return@withContext result
        } catch (cancellation: CancellationException) {
            // Events claimed as active go back to pending so a later run picks them up
            uasEventDatabase.allEventsQueries.resetActive()
            throw cancellation
        } finally {
            // Runs after success, failure or cancellation alike.
            uasEventDatabase.allEventsQueries.deleteOldEvents()
            uasEventDatabase.allEventsQueries.runVacuum()
        }
    }

    // Reads the pending events and marks them active within the same transaction
    private val pendingEvents: Map<Long, UasEvent>
        get() = with(uasEventDatabase.allEventsQueries) {
            // Reading and claiming together keeps a concurrent run from picking up the same
            // events.
            transactionWithResult {
                getPendingEvents().executeAsList().also { events ->
                    updateBatched(events.map { it.id }) { ids -> updateEventStatus(EventStatus.ACTIVE, ids) }
                }
            }
        }.mapToUasEvent(uasEventDatabase)

    private suspend fun uploadBatch(events: Map<Long, UasEvent>): Result = runCatching {
        universalAnalyticsService.postEvent(events.values.toList(), HttpAuthentication.Bearer(uasConfigProvider.apiKey))
    }.mapCatching { response ->
        withContext(NonCancellable) {
            val successfulEvents = events.keys.toList()
            // Error indices are positions in the request list. Keys [10, 11, 12] with an error at
            // index 1 mark 11 failed and delete 10 and 12.
            val unsuccessfulEvents = response.errors.map { it.index }.map(successfulEvents::get).toSet()
            uasEventDatabase.allEventsQueries.run {
                deleteEvents(successfulEvents - unsuccessfulEvents)
                updateEventStatus(EventStatus.FAILED, unsuccessfulEvents)
            }
            if (response.errors.isEmpty()) Result.SUCCESS else Result.FAILED
        }
    }.getOrElse {
        // Rethrown so uploadBatches resets active events.
        if (it is CancellationException) throw it
        // A bad key or unreadable response won't improve on retry, so the events become failed;
        // other errors return them to pending.
        if (it is InvalidUasApiKey || it is SerializationException) {
            uasEventDatabase.allEventsQueries.updateEventStatus(EventStatus.FAILED, events.keys)
            Result.FAILED
        } else {
            uasEventDatabase.allEventsQueries.updateEventStatus(EventStatus.PENDING, events.keys)
            Result.RETRY
        }
    }

    enum class Result {
        SUCCESS, FAILED, RETRY;

        /**
         * Compares by declaration order, so FAILED plus RETRY gives RETRY.
         */
        fun plus(result: Result): Result = maxOf(this, result)
    }

    internal abstract val uasConfigProvider: UasConfigProvider

    internal abstract val universalAnalyticsService: UniversalAnalyticsService

    internal abstract val uasEventDatabase: UasEventDatabase

    protected abstract suspend fun submitUploadRequestInternal(replace: Boolean)

    /**
     * force is passed on as replace.
     */
    internal suspend fun submitUploadRequest(force: Boolean = false) {
        if (uasConfigProvider.isEnabled) {
            submitUploadRequestInternal(force)
        }
    }
}
