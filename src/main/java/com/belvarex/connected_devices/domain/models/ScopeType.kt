/*
 * Lists the data scopes a provider can cover, each paired with the string resource id used as its
 * label.
 */
package com.belvarex.connected_devices.domain.models

import com.belvarex.connected_devices.domain.R

enum class ScopeType(val metric: Int) {
    ACTIVITY(R.string.activity),
    SLEEP(R.string.sleep),
    WEIGHT(R.string.weight),
    BLOOD_SUGAR(R.string.glucose_metrics),
    UNKNOWN(R.string.unknown);

    companion object {
        /**
         * Matching is exact and case-sensitive: "Sleep" or "blood_sugar" yields UNKNOWN.
         */
        fun parseScopeType(name: String): ScopeType {
            return when(name) {
                "activity" -> ACTIVITY
                "weight" -> WEIGHT
                "sleep" -> SLEEP
                "blood-sugar" -> BLOOD_SUGAR
                else -> UNKNOWN
            }
        }
    }
}
