/*
 * Wraps an optional bmi value with value-based equality, and @JvmOverloads also gives Java callers
 * a no-argument constructor.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HealthInfo @JvmOverloads constructor(
    val bmi: Float? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) {
            return false
        }

        other as HealthInfo

        // Compared as objects, so NaN equals NaN and 0.0 differs from -0.0
        if (bmi as Any? != other.bmi) return false

        return true
    }

    override fun hashCode(): Int {
        // Float.hashCode agrees with the object comparison used in equals, and null hashes to 0.
        return bmi?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "HealthInfo(bmi=$bmi)"
    }
}
