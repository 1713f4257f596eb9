/*
 * Holds one summary entry decoded from JSON by Moshi and turns it into a TrackedItem for a given
 * tracker date and time of day. An entry can hold child entries in items. toTrackedItem with
 * iterate set calls getTrackedItemList, which converts each child with iterate off. So the result
 * nests at most one level: a child's own items never reach the output. The nutrition, protein and
 * serving-count fields are decoded but not copied into the TrackedItem.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem

/**
 * The generated adapter uses a constructor default whenever a key is missing from the JSON. The
 * nutrition fields default to 0f, while every other optional field defaults to null.
 * vegetableServings is read from the "glpServings" key, and the underscore-prefixed keys map to
 * servingDesc, displayName and ingredientName.
 */
@JsonClass(generateAdapter = true)
data class SummaryTimeItem(@Json(name = "_servingDesc")
                           val servingDesc: String? = null,
                           @Json(name = "_displayName")
                           val displayName: String? = null,
                           val points: Int? = null,
                           val pointsPrecise: Float? = null,
                           val entryId: String? = null,
                           val sourceType: FoodSourceType? = null,
                           @Json(name = "_ingredientName")
                           val ingredientName: String? = null,
                           val itemId: String? = null,
                           val portionSize: Float? = null,
                           val items: List<SummaryTimeItem>? = null,
                           val portionId: String? = null,
                           val isZPF: Boolean = false,
                           val proteinGrams: Float? = null,
                           @Json(name = "glpServings")
                           val vegetableServings: Float? = null,
                           val carbsGrams: Float? = 0f,
                           val fatGrams: Float? = 0f,
                           val addedSugarGrams: Float? = 0f,
                           val saturatedFatGrams: Float? = 0f,
                           val energyKiloJoules: Float? = 0f,
                           val calories: Float? = 0f,
                           val fiberGrams: Float? = 0f,
                           val saltGrams: Float? = 0f,
                           val sodiumMilliGrams: Float? = 0f,
                           val versionId: String? = null) {

    // Null inputs are replaced before building the item. A null portionSize becomes 0.0f, and a
    // null timeOfDay becomes TimeOfDay.ANYTIME. For example, an entry with no portionSize,
    // converted with a null timeOfDay, gets portion 0.0f and time ANYTIME. With iterate false the
    // child list passed on is null, not empty.
    fun toTrackedItem(iterate: Boolean, trackerDate: String?, timeOfDay: TimeOfDay?) = TrackedItem(entryId,
                                                                                                   portionSize?.toFloat()
                                                                                                           ?: 0.0f,
                                                                                                   ingredientName,
                                                                                                   if (iterate) getTrackedItemList(
                                                                                                           timeOfDay,
                                                                                                           trackerDate
                                                                                                   ) else null,
                                                                                                   itemId,
                                                                                                   versionId = versionId,
                                                                                                   sourceType = sourceType,
                                                                                                   portionId = portionId,
                                                                                                   points = points,
                                                                                                   pointsPrecise = pointsPrecise,
                                                                                                   timeOfDay = timeOfDay
                                                                                                           ?: TimeOfDay.ANYTIME,
                                                                                                   name = displayName,
                                                                                                   servingDesc = servingDesc,
                                                                                                   trackedDate = trackerDate,
                                                                                                   isZPF = isZPF
    )


    // Each child receives the caller's timeOfDay and trackerDate unchanged, including null, and
    // its own toTrackedItem then applies the ANYTIME fallback.
    fun getTrackedItemList(timeOfDay: TimeOfDay?,
                           trackerDate: String?): List<TrackedItem> {

        // The list starts empty, so a null or empty items yields an empty list rather than null.
        val trackedItemsList = mutableListOf<TrackedItem>()
        items?.let {
            // Children are converted in their stored order, and duplicates are kept as separate
            // entries.
            for (i in it) {
                // Passing false stops the recursion here, so any items held by this child are left
                // out of its TrackedItem.
                trackedItemsList += i.toTrackedItem(
                        false,
                        trackerDate,
                        timeOfDay)
            }
        }
        // The mutable list is returned typed as a read-only List.
        return trackedItemsList
    }
}
