/*
 * Reads the scale type from hex characters 6-8 of a packet; any code outside the listed ones
 * throws instead of mapping to UNKNOWN.
 */
package com.belvarex.conair_scale.domain.models

enum class ScaleType(private val code: String) {
    BODY_ANALYSIS("01"),
    WEIGHT_ONLY("02"),
    HEART_RATE("03"),
    UNKNOWN("99");

    companion object {
        fun parseScaleType(hex: Hex): ScaleType =
            values().find { it.code == hex.value.substring(6, 8) }
                ?: throw RuntimeException("Unexpected data: $hex")
    }
}
