/*
 * Turns a viewed or tracked item into session records for search analytics, along with where the
 * item appeared in the search results and the query that found it. Each method builds its record
 * with a fresh converter and hands it to the shared session manager.
 */
package com.belvarex.food.details.domain

import android.content.Context

import com.belvarex.analytics.Analytics
import com.belvarex.food.analytics.BrowsedItemConverter
import com.belvarex.food.analytics.TrackedItemConverter
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.tracking.analytics.utils.SearchAnalyticsSessionManager

class AnalyticsDetailsUseCase<T : TrackableItem>(
    private val context: Context,
    private val analytics: Analytics,
    private val searchAnalyticsSessionManager: SearchAnalyticsSessionManager,
    private val trackableType: Int) {

    fun addBrowsedItemAnalytics(
        trackableItem:  T,
        searchPosition: Int,
        searchQuery:    String?) {

        // The converter also gets the context, and a null query is passed through unchanged.
        val browsedItem = BrowsedItemConverter().create(trackableItem, context, searchPosition, searchQuery)

        searchAnalyticsSessionManager.addBrowsedItem(browsedItem)
    }

    fun addTrackedItemAnalytics(
        trackableItem:  T,
        searchPosition: Int,
        searchQuery:    String?) {

        // Uses the same inputs as the browsed path, but the record goes to trackItem instead of
        // addBrowsedItem.
        val trackedItem = TrackedItemConverter().create(trackableItem, context, searchPosition, searchQuery)

        searchAnalyticsSessionManager.trackItem(trackedItem)
    }
}
