/*
 * Logs each session at debug level under this class's tag, then hands it to the service and
 * returns the service's Completable as is, so the caller chooses where it subscribes.
 */
package com.belvarex.tracking.analytics.network

import com.belvarex.tracking.analytics.models.SearchAnalyticsSession
import io.reactivex.Completable
import timber.log.Timber
import timber.log.Tree

class SearchAnalyticsRepository(
    private val searchAnalyticsService: SearchAnalyticsService
) {
    private val tag = SearchAnalyticsRepository::class.java.simpleName

    fun send(searchAnalyticsSession: SearchAnalyticsSession): Completable {
        val tree: Tree = Timber.tagged(tag)
        // priority 3 = debug
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "searchAnalyticsSession: $searchAnalyticsSession")
        }
        return searchAnalyticsService.postSearchAnalytics(searchAnalyticsSession)
    }
}
