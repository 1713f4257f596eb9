/*
 * Maps a raw range code by exact match; null, "NONE" and any unknown code all yield NONE.
 */
package com.belvarex.trends.domain.model

enum class PointsBudgetRange(val rawValue: String?) {
    IN_RANGE("IN_RANGE"),
    OUT_RANGE("OUT_RANGE"),
    NONE("NONE");

    companion object {
        fun getFromRawValue(value: String?) = entries.firstOrNull { it.rawValue == value } ?: NONE
    }
}
