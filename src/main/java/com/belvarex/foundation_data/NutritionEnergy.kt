/*
 * Inline serializable kilojoule value that rejects negative amounts. Arithmetic builds a new
 * instance, so each result passes the same check.
 */
package com.belvarex.foundation_data

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class NutritionEnergy private constructor(override val value: Double) :
    Energy {

    init {
        // NaN also fails this check, and multiplying by -2 throws IllegalArgumentException.
        require(value >= 0.0) { "${NutritionEnergy::class.simpleName} value must be positive" }
    }

    constructor(value: Number) : this(value.toDouble())

    override fun div(value: Number): NutritionEnergy =
        NutritionEnergy(this.value / value.toFloat())

    override fun times(value: Number): NutritionEnergy =
        NutritionEnergy(this.value * value.toFloat())

    companion object {
        val DEFAULT_UNIT: Energy.Units = Energy.Units.KILOJOULES
    }
}
