/*
 * Builds the UAS search performed event for a completed search. Query, paging, timing and id
 * fields come from the event's baseEvent. Screen name and ids come from screenData, the search
 * session id from the event's wrapper value, and the user id from UserManager when the event is
 * built. screenViewId and userId may both be null.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.viewIdOrNull
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.foundation.auth.user.UserManager
import java.util.UUID

/**
 * Each create call looks up the current user through userManager. An event built after sign-out
 * therefore carries a null userId, even if the search ran while a user was signed in.
 */
internal class SearchPerformedFactory(
    private val userManager: UserManager
) : UasEvent.Factory<AnalyticsEvent.Search.Performed, UasEvent.Search.Performed> {

    /**
     * screenViewId uses viewIdOrNull, so it can be null here, unlike the screen view factories,
     * which read viewId directly. searchId is filled from baseEvent.searchId.
     */
    override suspend fun create(event: AnalyticsEvent.Search.Performed, screenData: ScreenData) =
        UasEvent.Search.Performed(
            searchType = event.baseEvent.searchType,
            indexName = event.baseEvent.indexName,
            screen = screenData.name,
            screenViewId = screenData.viewIdOrNull,
            screenSessionId = screenData.id,
            searchSessionId = event.searchSessionId.value,
            query = event.baseEvent.query,
            parsedQuery = event.baseEvent.parsedQuery,
            totalPages = event.baseEvent.totalPages,
            totalResults = event.baseEvent.totalResults,
            resultsPerPage = event.baseEvent.resultsPerPage,
            page = event.baseEvent.page,
            processingTimeMs = event.baseEvent.processingTimeMs,
            queryId = event.baseEvent.queryId,
            searchId = event.baseEvent.searchId,
            searchParamString = event.baseEvent.searchParamString,
            userId = userManager.getUserBlocking()?.uuid,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID()
        )
}
