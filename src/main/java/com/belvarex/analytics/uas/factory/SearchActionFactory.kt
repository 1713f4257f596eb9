/*
 * Converts a search result action (a conversion, swipe or click) into one UAS search action event.
 * The event's subtype picks the action type through getType. The result details come unchanged
 * from the wrapped baseEvent, and the screen session id comes from screenData rather than the
 * event.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.SearchActionType
import com.belvarex.analytics.uas.api.model.UasEvent
import java.util.UUID

internal object SearchActionFactory : UasEvent.Factory<AnalyticsEvent.Search.Action, UasEvent.Search.Action> {

    /**
     * screenSessionId comes from screenData.id, not the event. Everything from indexName to mealTime
     * is copied unchanged from baseEvent.
     */
    override suspend fun create(event: AnalyticsEvent.Search.Action, screenData: ScreenData) =
        UasEvent.Search.Action(
            type = event.getType(),
            screenSessionId = screenData.id,
            searchSessionId = event.searchSessionId.value,
            indexName = event.baseEvent.indexName,
            queryId = event.baseEvent.queryId,
            objectId = event.baseEvent.objectId,
            overallPosition = event.baseEvent.overallPosition,
            positionOnPage = event.baseEvent.positionOnPage,
            pageNumber = event.baseEvent.pageNumber,
            rankingInfo = event.baseEvent.rankingInfo,
            resultId = event.baseEvent.resultId,
            sourceType = event.baseEvent.sourceType,
            mealTime = event.baseEvent.mealTime,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID()
        )

    /**
     * The when has no else branch and must return a value, so it compiles only while Conversion,
     * Swipe and Click cover every subtype of Search.Action. A new subtype needs its own mapping
     * here; for example, a Swipe event yields SWIPE.
     */
    private fun AnalyticsEvent.Search.Action.getType(): SearchActionType = when (this) {
        is AnalyticsEvent.Search.Action.Conversion -> SearchActionType.CONVERSION
        is AnalyticsEvent.Search.Action.Swipe -> SearchActionType.SWIPE
        is AnalyticsEvent.Search.Action.Click -> SearchActionType.CLICK
    }
}
