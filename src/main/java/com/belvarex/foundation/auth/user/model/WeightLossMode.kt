package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Weight-loss mode of the user.
 */
@JsonClass(generateAdapter = false)
enum class WeightLossMode {
    /**
     * Names here must match the server strings exactly, since Moshi maps by name.
     */
    @Json(name = "beginner")
    BEGINNER,

    /**
     * The user is gaining weight
     */
    @Json(name = "gain")
    GAIN,

    /**
     * The user is losing weight
     */
    @Json(name = "lose")
    LOSE,

    /**
     * The user is in maintenance mode.
     */
    @Json(name = "maintenance")
    MAINTENANCE
}
