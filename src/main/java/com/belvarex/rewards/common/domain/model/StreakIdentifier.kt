/*
 * Maps raw streak identifier strings to meal streak types; any other string, including an empty
 * one, becomes UNKNOWN.
 */
package com.belvarex.rewards.common.domain.model

enum class StreakIdentifier {
    STREAK_BREAKFAST,
    STREAK_LUNCH,
    STREAK_DINNER,
    UNKNOWN;

    companion object {

        fun getTypeFromRawValue(identifier: String): StreakIdentifier {
            return when (identifier) {
                "food_morning" -> STREAK_BREAKFAST
                "food_midday" -> STREAK_LUNCH
                "food_evening" -> STREAK_DINNER
                else -> UNKNOWN
            }
        }
    }
}
