/*
 * Holds a serving count as an inline, serializable Servings value; its sole constructor is
 * private, so here only div and times create instances.
 */
package com.belvarex.foundation_data

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class NutritionServings private constructor(
    override val value: Double
) : Servings {

    init {
        require(value >= 0.0) { "${this::class.simpleName} value must be positive" }
    }

    companion object {
        private val DEFAULT_UNIT: Servings.Units = Servings.DEFAULT_UNIT
    }

    /**
     * Dividing 3.0 by 0 gives Infinity, which passes the check.
     */
    override fun div(value: Number) = NutritionServings(value = (this.value / value.toFloat()))
    override fun times(value: Number) = NutritionServings(value = (this.value * value.toFloat()))
}
