/*
 * Backs the payload queue with SQLDelight queries: put inserts one row of raw type strings, map
 * and time, and poll takes one row for a context and deletes it.
 */
package com.belvarex.notifications.inapp

import com.belvarex.notifications.db.InAppMessageStorageQueries
import com.belvarex.notifications.inapp.model.InAppMessage
import kotlinx.datetime.Instant

internal class PayloadQueueImpl(
    private val queries: InAppMessageStorageQueries
) : PayloadQueue {

    override suspend fun put(
        messageType: InAppMessage.MessageType,
        contextType: InAppMessage.ContextType,
        payloadMap: Map<String, Any>,
        timeStamp: Instant
    ) {
        queries.insertPayload(messageType.raw, contextType.raw, payloadMap, timeStamp)
    }

    override suspend fun poll(contextType: InAppMessage.ContextType): Map<String, Any>? {
        return queries.transactionWithResult {
            // The read and the delete run in one transaction, so the row returned is also removed;
            // the first row the query gives is taken, and with no row poll returns null.
            queries.getPayload(contextType.raw).executeAsList().getOrNull(0)?.let {
                queries.removePayload(it.id)
                it.inAppMessageMap
            }
        }
    }
}
