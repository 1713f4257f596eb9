/*
 * Represents one stored search-action row, and bundles the SQLDelight column adapters that move
 * its typed fields to and from database columns. Plain String fields such as searchSessionId,
 * indexName, queryId, objectId and the nullable resultId have no adapter, so they are stored
 * unchanged.
 */
package com.belvarex.analytics.uas.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.uas.api.model.SearchActionType
import kotlinx.datetime.Instant
import java.util.UUID

/**
 * The type field and the three nested AnalyticsSession values are kept as Strings, and the three
 * Int position fields are kept as Long, each through its adapter in Adapter.
 */
data class SearchAction(
    val type: SearchActionType,
    val screenSessionId: UUID,
    val searchSessionId: String,
    val indexName: String,
    val queryId: String,
    val objectId: String,
    val overallPosition: Int,
    val positionOnPage: Int,
    val pageNumber: Int,
    val rankingInfo: AnalyticsSession.Type.Search.Event.Action.RankingInfo?,
    val resultId: String?,
    val sourceType: AnalyticsSession.Type.Search.Event.Action.FoodSourceType?,
    val mealTime: AnalyticsSession.Type.Search.Event.Action.MealTime?,
    val sessionId: UUID,
    val timestamp: Instant,
    val uuid: UUID,
) {
    /**
     * The Int adapters map to Long because SQLDelight exposes integer columns as Long;
     * rankingInfo, sourceType and mealTime are nullable in the row, yet their adapters take the
     * non-null types.
     */
    class Adapter(
        val typeAdapter: ColumnAdapter<SearchActionType, String>,
        val screenSessionIdAdapter: ColumnAdapter<UUID, String>,
        val overallPositionAdapter: ColumnAdapter<Int, Long>,
        val positionOnPageAdapter: ColumnAdapter<Int, Long>,
        val pageNumberAdapter: ColumnAdapter<Int, Long>,
        val rankingInfoAdapter: ColumnAdapter<AnalyticsSession.Type.Search.Event.Action.RankingInfo, String>,
        val sourceTypeAdapter: ColumnAdapter<AnalyticsSession.Type.Search.Event.Action.FoodSourceType, String>,
        val mealTimeAdapter: ColumnAdapter<AnalyticsSession.Type.Search.Event.Action.MealTime, String>,
        val sessionIdAdapter: ColumnAdapter<UUID, String>,
        val timestampAdapter: ColumnAdapter<Instant, String>,
        val uuidAdapter: ColumnAdapter<UUID, String>,
    )
}
