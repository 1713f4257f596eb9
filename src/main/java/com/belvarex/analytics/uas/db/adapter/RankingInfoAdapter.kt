/*
 * Stores a RankingInfo as a JSON string, using its generated kotlinx serializer and the default
 * Json configuration.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.analytics.AnalyticsSession
import kotlinx.serialization.json.Json

internal object RankingInfoAdapter :
    ColumnAdapter<AnalyticsSession.Type.Search.Event.Action.RankingInfo, String> {

    /**
     * Looked up once and shared by encode and decode.
     */
    private val serializer = AnalyticsSession.Type.Search.Event.Action.RankingInfo.serializer()
    override fun decode(
        databaseValue: String,
    ): AnalyticsSession.Type.Search.Event.Action.RankingInfo {
        // The default Json rejects unknown keys, so stored JSON with a property that RankingInfo
        // no longer has makes this throw.
        return Json.decodeFromString(serializer, databaseValue)
    }

    override fun encode(value: AnalyticsSession.Type.Search.Event.Action.RankingInfo): String {
        return Json.encodeToString(serializer, value)
    }
}
