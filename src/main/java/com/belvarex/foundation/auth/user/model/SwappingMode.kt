/*
 * Swapping modes for JSON. Each constant reads and writes exactly the string in its @Json name.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SwappingMode {

    @Json(name = "APBeforeWPAWeekly")
    AP_BEFORE_WPA_WEEKLY,
    @Json(name = "APDaily")
    AP_DAILY,
    @Json(name = "noSwapping")
    NO_SWAPPING,
    @Json(name = "WPAFirst")
    WPA_FIRST;
}
