/*
 * Contract for screens that report a page number to the given Analytics instance.
 */
package com.belvarex.community.feed

import com.belvarex.analytics.Analytics

interface CanTrackPagination {
    fun trackPagination(analytics: Analytics, page: Int)
}
