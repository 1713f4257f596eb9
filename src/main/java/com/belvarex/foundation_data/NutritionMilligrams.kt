/*
 * Holds a milligram amount as an inline, serializable Milligrams value; any Number is widened to
 * Double, and div and times build rechecked instances.
 */
package com.belvarex.foundation_data

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class NutritionMilligrams private constructor(
    override val value: Double
) : Milligrams {

    constructor(value: Number) : this(value.toDouble())

    init {
        require(value >= 0.0) { "${this::class.simpleName} value must be positive" }
    }

    companion object {
        val DEFAULT_UNIT: Milligrams.Units = Milligrams.Units.MILLIGRAMS
    }

    override fun div(value: Number) = NutritionMilligrams(value = (this.value / value.toFloat()))
    /**
     * The factor is narrowed to Float first; 200 mg times -1 throws from init.
     */
    override fun times(value: Number) = NutritionMilligrams(value = (this.value * value.toFloat()))
}
