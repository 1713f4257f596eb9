package com.belvarex.analytics.uas.db

import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.db.UasEventDbMapper.ContentRatingMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.EventMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.LaunchMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.LeaveScreenMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.LowMemoryMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.NetworkMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.ScreenBlockActionMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.ScreenBlockImpressionMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.ScreenViewMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SearchActionMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SearchBarFocusMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SearchBarSubmitMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SearchPerformedMapper
import com.belvarex.analytics.uas.db.UasEventDbMapper.SessionMapper
import com.belvarex.analytics.uas.db.model.GetPendingEvents
import com.belvarex.analytics.uas.db.model.UasEventDatabase
import com.belvarex.functional.removeFirst
import com.belvarex.functional.toMap

/**
 *
 * Translates the [UasEvent] objects into Database entries.
 *
 */
internal fun UasEventDatabase.put(events: Iterable<UasEvent>) = events.forEach {
    // Routes each event to the mapper for its table. Because the when is exhaustive, adding a new
    // UasEvent subtype will not compile until it has a mapper branch.
    when (it) {
        is UasEvent.ContentRating -> ContentRatingMapper.putEventInDb(this, it)
        is UasEvent.Event -> EventMapper.putEventInDb(this, it)
        is UasEvent.Performance.Launch -> LaunchMapper.putEventInDb(this, it)
        is UasEvent.Performance.LowMemory -> LowMemoryMapper.putEventInDb(this, it)
        is UasEvent.Performance.Network -> NetworkMapper.putEventInDb(this, it)
        is UasEvent.ScreenBlockAction -> ScreenBlockActionMapper.putEventInDb(this, it)
        is UasEvent.ScreenBlockImpression -> ScreenBlockImpressionMapper.putEventInDb(this, it)
        is UasEvent.ScreenView.Enter -> ScreenViewMapper.putEventInDb(this, it)
        is UasEvent.ScreenView.Leave -> LeaveScreenMapper.putEventInDb(this, it)
        is UasEvent.Search.Action -> SearchActionMapper.putEventInDb(this, it)
        is UasEvent.Search.Performed -> SearchPerformedMapper.putEventInDb(this, it)
        is UasEvent.SearchBar.Focus -> SearchBarFocusMapper.putEventInDb(this, it)
        is UasEvent.SearchBar.Submit -> SearchBarSubmitMapper.putEventInDb(this, it)
        is UasEvent.Session -> SessionMapper.putEventInDb(this, it)
    }
}

/**
 * Rebuilds the UasEvent objects from pending rows, keyed by the row id and kept in the same order
 * as this collection. The uuids must not be null, because requireNoNulls throws on a null. Rows
 * whose event cannot be loaded again are left out of the result.
 */
internal fun Collection<GetPendingEvents>.mapToUasEvent(
    uasEventDatabase: UasEventDatabase
): Map<Long, UasEvent> =

    map { pendingEvent ->
        PendingEvent(pendingEvent)
    }
        // GetPendingEvents contains all UasEvent sub-classes.
        // Group them to build a model object from their respective db entries
        .groupBy(PendingEvent::mapper)
        .flatMap { (eventType, models) ->
            // data object unwrapped from the generated GetPendingEvents and identifiable by it's uuid (per type)
            val modelMap = models
                .toMutableList()
                .let { unprocessed ->
                    val missedEvents = eventType.mapToUasEvent(uasEventDatabase, unprocessed.map(PendingEvent::uuid).requireNoNulls().toSet())
                    // Each loaded event claims the first unclaimed row with the same uuid. This
                    // way duplicate uuids still map to separate rows and no row is used twice.
                    missedEvents
                        // key each event by its db entry
                        .associateBy { event ->
                            // pick corresponding model, remove it from list so we don't include it twice
                            unprocessed.removeFirst { entry -> event.uuid == entry.uuid }.getPendingEvents }
                }
            // The entries are keyed by the original GetPendingEvents, so indexOf can find each
            // one's position in the input when sorting.
            modelMap.entries
        }
        // restore the order of the incoming GetPendingEvents
        .sortedBy { indexOf(it.key) }
        .toMap()
        .mapKeys { (pendingEvent, _) -> pendingEvent.id }
