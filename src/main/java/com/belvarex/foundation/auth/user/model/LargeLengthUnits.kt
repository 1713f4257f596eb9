package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json

/**
 * Specifies the units of distance that are acceptable to use in the application
 */
enum class LargeLengthUnits(private val value: String) {
    @Json(name = "ft") FT("ft"),
    @Json(name = "m") M("m");

    /**
     * Returns the same short code used in the JSON name, so the string form matches the serialized
     * value.
     */
    override fun toString(): String {
        return value
    }
}
