/*
 * Maps each reward frequency, read from JSON as "daily" or "weekly", to the Android string
 * resource describing how it is earned.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.belvarex.rewards.R

enum class FrequencyType {
    @Json(name="daily") DAILY,
    @Json(name="weekly") WEEKLY;

    fun getWayToEarnInfo(): Int {
        return when (this) {
            DAILY -> R.string.way_to_earn_info_day
            WEEKLY -> R.string.way_to_earn_info_week
        }
    }
}
