/*
 * Sends a GraphQL createView mutation for one video id through the analytics service, and
 * subscribes so the request runs.
 */
package com.belvarex.community.studio.analytics

import com.belvarex.community.util.ErrorLog
import com.belvarex.community.studio.analytics.brightcove.OprahAnalyticsQuery
import com.belvarex.community.studio.analytics.brightcove.OprahAnalyticsService
import rx.functions.Action1

class VideoAnalytics(private val oprahAnalyticsService: OprahAnalyticsService) {

    /**
     * The default action ignores the response. Errors always go to ErrorLog, whatever action is
     * passed.
     */
    fun createVideoView(videoId: Long, responseAction: Action1<in Void> = Action1 { }) {
        oprahAnalyticsService.queryViews(OprahAnalyticsQuery(
            "mutation CreateView(\$videoId: ID) { createView(videoId: \$videoId) }", videoId))
            .subscribe(responseAction, Action1 { throwable -> ErrorLog.Log("VideoAnalytics, createVideoView", throwable) })
    }

    companion object
}
