/*
 * Maps a raw message code to its type by exact match; null or any unrecognised code, such as "up",
 * falls back to NO_DATA, as does "NO_DATA" itself.
 */
package com.belvarex.trends.domain.model

enum class GenericMessageType(val rawValue: String?) {
    TRENDING_UP_START_OF_THE_WEEK("UP"),
    TRENDING_DOWN_START_OF_THE_WEEK("DOWN"),
    TRENDING_UP_MID_OF_THE_WEEK("UP_MID"),
    TRENDING_DOWN_MID_OF_THE_WEEK("DOWN_MID"),
    STABLE("STABLE"),
    STABLE_MID("STABLE_MID"),
    CLOSE_TO_GOAL("CLOSE_TO_GOAL"),
    GOAL_MET("GOAL_MET"),
    NO_DATA("NO_DATA");

    companion object {
        fun getFromRawValue(value: String?) = entries.firstOrNull { it.rawValue == value } ?: NO_DATA
    }
}
