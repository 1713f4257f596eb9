/*
 * Wraps a non-negative Double amount typed as Grams. Outside code builds it from any Number, and
 * times and div scale through that constructor, so a negative factor throws
 * IllegalArgumentException.
 */
package com.belvarex.foundation_data

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Protein private constructor(override val value: Double) : Grams {

    constructor(value: Number) : this(value.toDouble())

    init {
        require(value >= 0) { "${this::class.simpleName} value must be positive" }
    }

    companion object {

        val DEFAULT_UNIT = Grams.DEFAULT_UNIT
    }

    override fun times(value: Number): Protein =
            Protein(this.value * value.toFloat())

    override fun div(value: Number): Protein =
            Protein(this.value / value.toFloat())

}
