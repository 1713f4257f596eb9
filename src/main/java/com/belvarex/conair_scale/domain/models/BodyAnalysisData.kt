/*
 * Parses body-composition readings from a scale's hex frame by joining pairs of two-character
 * fields, reading them as base 16 and dividing by ten. Every property is computed at construction,
 * so a frame shorter than 38 characters, or with non-hex characters in the read ranges, throws.
 * Equality and hashing look only at the raw hex.
 */
package com.belvarex.conair_scale.domain.models

import com.squareup.moshi.JsonClass

class BodyAnalysisData(
    private val hex: Hex,
) : ScaleData(hex) {
    /**
     * Each substring is one two-hex-digit byte, and the high one comes first in the joined value.
     */
    private val bodyFatHighBit = hex.value.substring(startIndex = 14, endIndex = 16)
    private val bodyFatLowBit = hex.value.substring(startIndex = 16, endIndex = 18)

    private val bodyWaterHighBit = hex.value.substring(startIndex = 18, endIndex = 20)
    private val bodyWaterLowBit = hex.value.substring(startIndex = 20, endIndex = 22)

    private val muscleMassHighBit = hex.value.substring(startIndex = 22, endIndex = 24)
    private val muscleMassLowBit = hex.value.substring(startIndex = 24, endIndex = 26)

    /**
     * Characters 26 to 33 are not read, and bone mass starts at 34.
     */
    private val boneMassHighBit = hex.value.substring(startIndex = 34, endIndex = 36)
    private val boneMassLowBit = hex.value.substring(startIndex = 36, endIndex = 38)

    val bodyFat = parseBodyAttribute(bodyFatHighBit, bodyFatLowBit)
    val bodyWater = parseBodyAttribute(bodyWaterHighBit, bodyWaterLowBit)
    val muscleMass = parseBodyAttribute(muscleMassHighBit, muscleMassLowBit)
    val boneMass = parseBodyAttribute(boneMassHighBit, boneMassLowBit)

    private fun parseBodyAttribute(
        highBit: String,
        lowBit: String,
        decimal: Int = 10,
        unit: BodyAnalysisUnit = BodyAnalysisUnit.PERCENTAGE,
    ): BodyAttribute? {
        // Example: high "01" and low "F4" join to 0x01F4 = 500, which divided by 10 gives 50.0.
        val result = (highBit.plus(lowBit).toInt(radix = 16).toFloat() / decimal)
        // A zero reading gives null instead of an attribute, and every caller here keeps the
        // PERCENTAGE unit.
        return if (result > 0f) BodyAttribute(result, unit) else null
    }

    @JsonClass(generateAdapter = true)
    data class BodyAttribute(
        val value: Float,
        val unit: BodyAnalysisUnit,
    )

    enum class BodyAnalysisUnit {
        KCAL,
        PERCENTAGE,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BodyAnalysisData) return false

        if (hex != other.hex) return false

        return true
    }

    override fun hashCode(): Int {
        return hex.hashCode()
    }

    override fun toString(): String {
        return "BodyAnalysisData(hex=$hex)"
    }
}
