/*
 * Holds a gram amount as an inline, serializable Grams value; the Number constructor and both
 * scaling operators all pass the non-negative check.
 */
package com.belvarex.foundation_data

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class NutritionGrams private constructor(
    override val value: Double
) : Grams {

    constructor(value: Number) : this(value.toDouble())

    init {
        // Zero passes and NaN fails, since NaN >= 0.0 is false.
        require(value >= 0.0) { "${this::class.simpleName} value must be positive" }
    }

    companion object {
        val DEFAULT_UNIT: Grams.Units = Grams.DEFAULT_UNIT
    }

    override fun div(value: Number) = NutritionGrams(value = (this.value / value.toFloat()))
    override fun times(value: Number) = NutritionGrams(value = (this.value * value.toFloat()))
}
