/*
 * Holds a query text and optional variables; the second constructor builds the variables from a
 * video id.
 */
package com.belvarex.community.studio.analytics.brightcove

class OprahAnalyticsQuery(private val query: String, private val variables: OprahAnalyticsQueryVariables?) {
    constructor(query: String, videoId: Long) : this(query, OprahAnalyticsQueryVariables(videoId))
}
