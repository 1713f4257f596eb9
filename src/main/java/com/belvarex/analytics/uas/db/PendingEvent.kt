package com.belvarex.analytics.uas.db

import com.belvarex.analytics.uas.db.model.GetPendingEvents
import java.util.UUID

/**
 * Holds a pending event loaded from the database, along with a reference to one of the
 * available mappers that can map it to a UAS.
 *
 * @property mapper The mapper object to which the event relates.
 * @property uuid the id of the event to relate to the [mapper].
 * @property getPendingEvents the full object loaded from the database.
 */
internal class PendingEvent(
    val getPendingEvents: GetPendingEvents
) {

    val mapper: UasEventDbMapper<*, *>
    val uuid: UUID

    /**
     * Construction fails rather than producing a PendingEvent with no mapper, so every instance
     * has exactly one mapper and a non-null uuid.
     */
    init {
        // Exactly one of the id columns is expected to be set; it selects the mapper.
        val entry = try {
            // Every mapper needs an entry here; a row whose only set column is left out of this
            // map has no match and fails construction.
            mapOf(
                UasEventDbMapper.ContentRatingMapper to getPendingEvents.contentRatingId,
                UasEventDbMapper.EventMapper to getPendingEvents.eventId,
                UasEventDbMapper.LaunchMapper to getPendingEvents.launchId,
                UasEventDbMapper.LeaveScreenMapper to getPendingEvents.leaveScreenId,
                UasEventDbMapper.LowMemoryMapper to getPendingEvents.lowMemoryId,
                UasEventDbMapper.NetworkMapper to getPendingEvents.networkId,
                UasEventDbMapper.ScreenBlockActionMapper to getPendingEvents.screenBlockActionId,
                UasEventDbMapper.ScreenBlockImpressionMapper to getPendingEvents.screenBlockImpressionId,
                UasEventDbMapper.ScreenViewMapper to getPendingEvents.screenViewId,
                UasEventDbMapper.SearchActionMapper to getPendingEvents.searchActionId,
                UasEventDbMapper.SearchBarFocusMapper to getPendingEvents.searchBarFocusId,
                UasEventDbMapper.SearchBarSubmitMapper to getPendingEvents.searchBarSubmitId,
                UasEventDbMapper.SearchPerformedMapper to getPendingEvents.searchPerformedId,
                UasEventDbMapper.SessionMapper to getPendingEvents.sessionId
            )
                .entries
                .single { it.value != null }
        } catch (e: NoSuchElementException) {
            // single throws NoSuchElementException both when no id column is set and when more
            // than one is, so this message covers either case. The original exception is kept as
            // the cause.
            throw object : NoSuchElementException(
                "Conversion from pending event to UasEvent not found; did you forget to specify the UasEventDbMapper for this type? $getPendingEvents"
            ) {
                override val cause: NoSuchElementException = e
            }
        }
        mapper = entry.key
        // Safe to unwrap because single only matched an entry whose value is non-null.
        uuid = entry.value!!
    }
}
