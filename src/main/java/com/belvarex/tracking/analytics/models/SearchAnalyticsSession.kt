/*
 * Collects one session's search logs: platform and locale come from the constructor, while timing,
 * identity and exit fields and the browsed, tracked and search-text lists are set or appended
 * afterwards.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList
import java.util.Locale

/**
 * Wrapper for all [SearchAnalyticsItem] for a particular user session
 */
@JsonClass(generateAdapter = true)
data class SearchAnalyticsSession(
        val platform: String = "Android",
        val locale: String = Locale.getDefault().toString() // don't think we currently do any validation of this value
) {
    var timeSpent: Float = 0.toFloat()
    var uuid: String = ""
    var exitSearchTerm: String = ""
    var sessionId: String = ""
    var appVersion: String = ""
    var exitMode: TrackType = TrackType.NO_TRACK
    var browsedDetails: MutableList<BrowsedItem> = ArrayList()
    var trackedDetails: MutableList<TrackedItem> = ArrayList()
    var searchTextMoments: MutableList<SearchTextMoment> = ArrayList()
    /**
     * Serialized under the key "context" instead of the property name.
     */
    @Json(name = "context") var searchContext: SearchAnalyticsContext = SearchAnalyticsContext.SEGMENTED_SEARCH
    @Transient val sessionAppLifecycleEvents: MutableList<SessionAppLifecycleEvent> = ArrayList()

    /**
     * True when at least one of the three logged lists has an entry; lifecycle events are not
     * counted.
     */
    val isValid: Boolean
        get() = browsedDetails.isNotEmpty()
                || trackedDetails.isNotEmpty()
                || searchTextMoments.isNotEmpty()

}
