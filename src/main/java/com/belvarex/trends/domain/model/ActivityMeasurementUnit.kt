/*
 * Maps a raw unit string by exact, case-sensitive match to STEPS or MINUTES; any other string,
 * such as "Steps", yields UNKNOWN.
 */
package com.belvarex.trends.domain.model

enum class ActivityMeasurementUnit(val rawValue: String?) {
    STEPS("steps"),
    MINUTES("minutes"),
    UNKNOWN(null);

    companion object {
        fun getFromRawValue(value: String) = entries.firstOrNull { it.rawValue == value } ?: UNKNOWN
    }
}
