/*
 * Holds a kilocalorie amount as an inline, serializable Kilocalories value; div and times build
 * new instances, each rechecked as non-negative.
 */
package com.belvarex.foundation_data

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class NutritionKilocalories private constructor(
    override val value: Double
) : Kilocalories {

    constructor(value: Number) : this(value.toDouble())

    init {
        require(value >= 0.0) { "${this::class.simpleName} value must be positive" }
    }

    companion object {
        val DEFAULT_UNIT: Kilocalories.Units = Kilocalories.Units.KILOCALORIES
    }

    /**
     * A negative divisor makes the result negative, so require throws; 500 / 2 gives 250.
     */
    override fun div(value: Number) = NutritionKilocalories(value = (this.value / value.toFloat()))
    override fun times(value: Number) = NutritionKilocalories(value = (this.value * value.toFloat()))
}
