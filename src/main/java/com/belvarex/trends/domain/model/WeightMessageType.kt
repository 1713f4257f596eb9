/*
 * Classifies the weight trend message by the key the service sends.
 */
package com.belvarex.trends.domain.model

enum class WeightMessageType(val rawValue: String) {
    GAINED("WEIGHT_GAINED"),
    LOST("WEIGHT_LOST"),
    STABLE("WEIGHT_STABLE"),
    NOT_ENOUGH_DATA("WEIGHT_NOT_ENOUGH_DATA");

    companion object {
        /**
         * Null or unrecognised keys resolve to NOT_ENOUGH_DATA, the same result as the explicit
         * key.
         */
        fun getFromRawValue(value: String?) = values().firstOrNull { it.rawValue == value } ?: NOT_ENOUGH_DATA
    }
}
