/*
 * Turns analytics events into UAS events, stores them and requests uploads once enough are
 * pending. trackImpl passes each event to track, which runs on a background coroutine. While the
 * config is disabled, events wait in SessionMemoryCache; once enabled, cached and new events are
 * written together, and the pending count decides whether to submit upload work.
 */
package com.belvarex.analytics.uas

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.UasEventUploader
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.db.model.UasEventDatabase
import com.belvarex.analytics.uas.db.put
import com.belvarex.analytics.uas.factory.UasEventFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

abstract class WWAnalyticsBase : Analytics.Provider() {
    internal abstract val uasConfigProvider: UasConfigProvider
    internal abstract val uasEventDatabase: UasEventDatabase
    internal abstract val uasEventFactory: UasEventFactory
    internal abstract val uasEventUploader: UasEventUploader

    final override fun trackImpl(event: AnalyticsEvent, screenData: ScreenData.Immutable) {
        // A screen view is additionally tracked as an action.
        if (event is AnalyticsEvent.ScreenView) {
            // The screen view itself still reaches track below, so one screen view yields two UAS
            // events.
            trackImpl(event.asAction, screenData)
        }

        track {
            uasEventFactory.create(event, screenData)
        }
    }

    private fun track(eventCreator: suspend () -> UasEvent) {
        GlobalScope.launch(Dispatchers.IO + NonCancellable) {
            val event = eventCreator()

            // While disabled, events are kept in memory and flushed with the next event once enabled.
            if (!uasConfigProvider.isEnabled) {
                SessionMemoryCache.add(event)
                return@launch
            }

            val eventsToAdd =
                if (SessionMemoryCache.isEmpty()) {
                    listOf(event)
                } else {
                    // Cached events go before the new one: with A and B cached and C arriving, [A,
                    // B, C] is stored.
                    SessionMemoryCache.consumeAll() + event
                }
            uasEventDatabase.put(eventsToAdd)

            val numQueuedEvents = uasEventDatabase.allEventsQueries.getPendingCount().executeAsOne().toLong()
            // The count is read after the put, so it includes this batch; with batchSize 20, every
            // put that leaves 20 or more pending requests an upload.
            if (numQueuedEvents >= uasConfigProvider.batchSize) {
                uasEventUploader.submitUploadRequest()
            }
        }
    }
}
