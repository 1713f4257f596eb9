/*
 * Wraps a non-negative Double as an inline, serializable, comparable amount.
 */
package com.belvarex.foundation_data

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Quantity(val value: Double) : Comparable<Quantity> {

    init {
        // Negative values throw, and so does NaN.
        require(value >= 0)
    }

    override fun compareTo(other: Quantity): Int =
        value.compareTo(other.value)
}
