/*
 * Exposes the search analytics session manager from the tracking dependency graph.
 */
package com.belvarex.tracking.dagger

import com.belvarex.tracking.analytics.utils.SearchAnalyticsSessionManager

interface TrackingComponent  {
    fun getSearchAnalyticsSessionManager() : SearchAnalyticsSessionManager
}
