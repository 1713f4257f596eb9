/*
 * Holds one result row of the pending-events query: a numeric id, its EventStatus and Instant, and
 * a set of UUID columns, each of which may be null.
 */
package com.belvarex.analytics.uas.db.model

import java.util.UUID
import kotlinx.datetime.Instant

data class GetPendingEvents(val id: Long, val status: EventStatus, val timestamp: Instant, val eventId: UUID?, val sessionId: UUID?, val searchActionId: UUID?, val searchPerformedId: UUID?, val launchId: UUID?, val lowMemoryId: UUID?, val networkId: UUID?, val contentRatingId: UUID?, val leaveScreenId: UUID?, val screenViewId: UUID?, val screenBlockActionId: UUID?, val screenBlockImpressionId: UUID?, val searchBarFocusId: UUID?, val searchBarSubmitId: UUID?)
