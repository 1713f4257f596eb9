/*
 * Holds a water amount in cups as an inline serializable value. Public constructors take a number
 * and a unit and convert it to cups, and the private constructor rejects negatives. Conversion and
 * formatting go through the single CUPS unit.
 */
package com.belvarex.foundation_data

import kotlinx.serialization.Serializable

@Suppress("MagicNumber")
@JvmInline
@Serializable
value class Water private constructor(override val value: Double) : NutritionValue<Water.Units, Water> {
    init {
        require(value >= 0)
    }

    /**
     * Widens any Number to Double, then hands it to the converting constructor.
     */
    constructor(value: Number, unit: Units = DEFAULT_UNIT) : this(value.toDouble(), unit)

    // Converts the given amount from the given unit to cups
    constructor(value: Double, unit: Units = DEFAULT_UNIT) : this(
        when (unit) {
            // Cups are the stored unit, so the amount passes through unchanged.
            Units.CUPS -> value
        }
    )

    override fun convert(unit: Units): Double = when (unit) {
        Units.CUPS -> value
    }

    override fun convertToDefault() = convert(DEFAULT_UNIT)

    enum class Units(
        override val abbreviation: Int,
        override val displayName: Int,
        override val maxFractionDigits: Int
    ) : DecimalValue.Units {
        CUPS(R.string.water_unit_abbreviated, R.string.water_unit, 0)
    }

    override fun formatToDefault() = format(DEFAULT_UNIT)

    /**
     * The factor is narrowed to Float first, and the result is checked again, so a negative factor
     * throws.
     */
    override operator fun times(value: Number) = Water(this.value * value.toFloat())

    /**
     * Dividing zero by zero gives NaN, which fails the non-negative check.
     */
    override operator fun div(value: Number) = Water(this.value / value.toFloat())

    companion object {
        val DEFAULT_UNIT = Units.CUPS
    }
}
