/*
 * Wraps a non-negative Double amount typed as Servings. The private Double constructor leaves the
 * Number constructor as the public entry point, and times and div rebuild through it, so every
 * scaled result is checked again.
 */
package com.belvarex.foundation_data

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Produce private constructor(override val value: Double) : Servings {

    constructor(value: Number) : this(value.toDouble())

    init {
        require(value >= 0) { "${this::class.simpleName} value must be positive" }
    }

    companion object {

        val DEFAULT_UNIT = Servings.DEFAULT_UNIT
    }

    override fun times(value: Number): Produce =
            Produce(this.value * value.toFloat())

    override fun div(value: Number): Produce =
            Produce(this.value / value.toFloat())

}
