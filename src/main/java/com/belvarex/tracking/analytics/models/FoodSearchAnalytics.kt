/*
 * Holds one search session's analytics as a mutable record: callers set the scalar fields and
 * append browsed items, tracked items and search-text moments as the user acts. Gson's
 * @SerializedName on the context field shows the object is meant for Gson serialization. exitMode
 * starts as NOTRACK until a caller changes it.
 */
package com.belvarex.tracking.analytics.models

import com.google.gson.annotations.SerializedName
import com.belvarex.foundation.analytics.search.SearchAnalytics
import java.util.ArrayList
import java.util.Locale

/**
 * locale is read from Locale.getDefault() at construction, for example "en_US". The generated
 * equals, hashCode and copy cover only platform and locale, so two records with different session
 * fields still compare equal.
 */
data class FoodSearchAnalytics(private val platform: String = "Android", private val locale: String = Locale.getDefault().toString()) {
    /**
     * Kept as a string, defaulting to "0.0", rather than a number.
     */
    var timeSpent = "0.0"
    var uuid: String = ""
    var exitSearchTerm: String = ""
    var sessionId: String = ""
    var appVersion: String = ""
    var exitMode: TrackType = TrackType.NOTRACK

    val browsedDetails: MutableList<BrowsedItem> = ArrayList()
    val trackedDetails: MutableList<TrackedItem> = ArrayList()
    val searchTextMoments: MutableList<SearchTextMoments> = ArrayList()

    /**
     * Gson writes this field under the key "context". Its value is always the SEARCH context's
     * toString().
     */
    @SerializedName("context")
    private val searchContext = SearchAnalytics.SearchContext.SEARCH.toString()

    enum class TrackType {
        TRACK,
        NOTRACK;

        // Returns "track" or "noTrack" rather than the constant names.
        override fun toString(): String = when (this@TrackType) {
            TRACK -> "track"
            NOTRACK -> "noTrack"
        }
    }

    /**
     * The shared fields sit in the base body, not a constructor, so the subclasses' data-class
     * equals and copy ignore them.
     */
    sealed class BrowsedItem {
        var type: String = ""
        var searchPosition: Int = 0
        var searchTerm: String = ""
        var timeStamp: String = ""

        data class FoodBrowsedItem(var foodId: String = "",
                                   var defaultPortionId: String = "",
                                   var defaultPortionDescription: String = "",
                                   var defaultPortionQuantity: Float = 0f,
                                   var versionId: String = "") : BrowsedItem()

        data class ActivityBrowsedItem(var activityId: String = "") : BrowsedItem()
    }

    sealed class TrackedItem {
        var searchPosition: Int = 0
        var searchTerm: String = ""
        var timeStamp: String = ""
        var type: String = ""

        data class FoodTrackedItem(var defaultPortionDescription: String = "",
                                   var defaultPortionQuantity: Float = 0f,
                                   var trackedPortionId:String = "",
                                   var defaultPortionId:String = "",
                                   var foodId:String = "",
                                   var trackingMethod:String = "",
                                   var versionId:String = "",
                                   var trackedPortionDescription:String = "",
                                   var trackedQuantity:Float = 0f) : TrackedItem()

        data class ActivityTrackedItem(var activityId: String = "") : TrackedItem()
    }

    data class SearchTextMoments(var date: String = "",
                                 var clearEvent: Boolean = false,
                                 var searchText: String = "")

}
