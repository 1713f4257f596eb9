/*
 * Models an achievement as a category plus its badges.
 */
package com.belvarex.achievements.badgeslibrary.domain.model

data class Achievement(val category: Category, val badges: List<Badge>) {

    enum class Category(val rawValue: String) {

        FOOD_TRACKING("food-tracking"),
        WEIGHT_TRACKING("weight-tracking"),
        CHALLENGE("challenge"),
        UNKNOWN("unknown")

        ;

        companion object {
            fun getTypeFromRawValue(rawMessageType: String): Category {
                // Matching is exact and case-sensitive, so any unmatched string, including one
                // that differs only in case, falls back to UNKNOWN.
                return values().firstOrNull { it.rawValue == rawMessageType } ?: UNKNOWN
            }
        }
    }
}
