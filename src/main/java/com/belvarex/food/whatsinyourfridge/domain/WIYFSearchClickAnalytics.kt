/*
 * Holds everything one result-click event needs, including the session it is tracked on;
 * trackAction reads it and adds one to both positions.
 */
package com.belvarex.food.whatsinyourfridge.domain

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.AnalyticsSession.Type.Search

data class WIYFSearchClickAnalytics(
    val searchSession: AnalyticsSession<Search.Event>,
    val overallPosition: Int,
    val indexName: String,
    val positionOnPage: Int,
    val queryId: String,
    val objectId: String,
)
