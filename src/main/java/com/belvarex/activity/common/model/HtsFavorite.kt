package com.belvarex.activity.common.model

import com.squareup.moshi.JsonClass
import com.belvarex.activity.favorites.model.ActivityFavorite

/**
 * The favorite activity request/response model.
 * @property activityId The activity id.
 * @property memberId A member id.
 * @property name The activity name.
 * @property descriptor The activity descriptor.
 * @property minutes The duration in minutes of the given activity.
 * @property steps the number of steps of the given activity.
 * @property isSteps is an indicator that tells us whether the given favoriteEntry has the steps activity type
 * @property isFavorite is an indicator that tells us whether the given favoriteEntry is a favorite activity.
 */
@JsonClass(generateAdapter = true)
data class HtsFavorite(
        val activityId: String,
        val memberId: String?,
        val name: String,
        val descriptor: String?,
        val minutes: Int?,
        val steps: Int?,
        val isFavorite: Boolean = false,
        val isSteps: Boolean = false
) {
    /**
     * Converts this instance of HtsFavorite to ActivityFavorite.
     */
    fun toActivityFavorite(): ActivityFavorite {
        // Absent minutes or steps become 0, so a favorite with no duration converts to a
        // zero-length session. memberId, descriptor and isFavorite are not carried over.
        return ActivityFavorite(
                _id = activityId,
                name = name,
                duration = minutes ?: 0,
                steps = steps ?: 0,
                isSteps = isSteps)
    }
}
