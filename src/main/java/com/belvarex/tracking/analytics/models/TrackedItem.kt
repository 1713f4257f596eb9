/*
 * Models two kinds of tracked search result, food and activity, as subclasses of
 * SearchAnalyticsItem that override the same type, search position, term and timestamp fields.
 * Every property has a default, so generated adapters can still build an item when keys are
 * absent.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonClass

/**
 * No adapter is generated for the sealed parent; TrackedItemJsonAdapter chooses between the two
 * subtypes.
 */
@JsonClass(generateAdapter = false)
sealed class TrackedItem : SearchAnalyticsItem() {
    @JsonClass(generateAdapter = true)
    data class FoodTrackedItem(
        val foodId: String = "",
        val defaultPortionId: String = "",
        val defaultPortionDescription: String = "",
        val defaultPortionQuantity: Float = 0f,
        val versionId: String = "",
        val trackedPortionId: String = "",
        val trackingMethod: String = "",
        val trackedPortionDescription: String = "",
        val trackedQuantity: Float = 0f,
        override val type: String = "",
        override val searchPosition: Int = 0,
        override val searchTerm: String = "",
        override val timeStamp: String = "",
    ) : TrackedItem()

    @JsonClass(generateAdapter = true)
    data class ActivityTrackedItem(
        val activityId: String = "",
        override val type: String = "",
        override val searchPosition: Int = 0,
        override val searchTerm: String = "",
        override val timeStamp: String = "",
    ) : TrackedItem()
}
