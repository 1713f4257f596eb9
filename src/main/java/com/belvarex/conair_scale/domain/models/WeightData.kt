/*
 * Decodes a weight packet: flag bits give the unit, decimal places and stability, and the two
 * bytes at hex characters 10-14 give the value.
 */
package com.belvarex.conair_scale.domain.models

import com.belvarex.foundation.auth.user.model.WeightUnits

data class WeightData(private val hex: Hex) : ScaleData(hex) {
    private val decimalBits = binaryWeightString.substring(5, 7)
    private val decimalPoint: DecimalPoint = DecimalPoint.getDecimalPoint(decimalBits)
    private val value: Float
    /**
     * Must be declared before the init block, since calculateWeight reads weightUnits and Kotlin
     * initialises properties in declaration order.
     */
    val weightUnits = calculateWeightUnits()

    init {
        value = calculateWeight()
    }

    /**
     * Stable only when the flag's lowest bit is set and the weight is nonzero.
     */
    val isStable = binaryWeightString.last() == '1' && value != 0f

    override fun toString(): String = when (decimalPoint) {
        DecimalPoint.ZERO -> value.toString()
        DecimalPoint.ONE -> "%.1f".format(value)
        DecimalPoint.TWO -> "%.2f".format(value)
    }

    private fun calculateWeight(): Float {
        val partOne = hex.value.substring(10, 12)
        val partTwo = hex.value.substring(12, 14)
        // Both bytes form one 16-bit number, e.g. "01" and "F4" give 0x01F4 = 500 before decimal
        // scaling.
        val value = (partOne + partTwo)
                .toInt(16)
                .toFloat()

        return when (weightUnits) {
            // Whole stones in the first byte, pounds in the second
            WeightUnits.STONES -> partOne.toInt(16) + ((partTwo.toInt(16).toFloat() / decimalPoint.divideBy) / 14f)
            WeightUnits.KGS, WeightUnits.LBS -> value / decimalPoint.divideBy
        }
    }

    /**
     * Bits 3-4 select the unit; "01" falls back to pounds.
     */
    private fun calculateWeightUnits(): WeightUnits = when (this.binaryWeightString.substring(3, 5)) {
        "00" -> WeightUnits.KGS
        "10" -> WeightUnits.LBS
        "11" -> WeightUnits.STONES
        else -> WeightUnits.LBS
    }
}
