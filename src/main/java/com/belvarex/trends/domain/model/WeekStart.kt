/*
 * Names the day a trends week begins, keyed by lowercase day names from the service.
 */
package com.belvarex.trends.domain.model

enum class WeekStart (val rawValue: String) {

    MONDAY ("monday"),
    TUESDAY ("tuesday"),
    WEDNESDAY ("wednesday"),
    THURSDAY ("thursday"),
    FRIDAY ("friday"),
    SATURDAY ("saturday"),
    SUNDAY ("sunday");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or text such as "Monday" falls back to
         * MONDAY.
         */
        fun getFromRawValue(value: String?) = values().firstOrNull { it.rawValue == value } ?: MONDAY
    }
}
