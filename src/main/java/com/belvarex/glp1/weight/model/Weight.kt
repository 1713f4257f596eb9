/*
 * Wraps a weight that is stored internally in kilograms, using 2.2046226 pounds per kilogram and
 * 14 pounds per stone. The secondary constructors convert input in any unit to kilograms. The
 * convert methods turn the stored value back into the chosen unit, and the arithmetic operators
 * work on the kilogram value.
 */
package com.belvarex.glp1.weight.model

import com.belvarex.foundation_data.DecimalValue
import com.belvarex.glp1.R

@JvmInline
value class Weight private constructor(override val value: Double) : DecimalValue<Weight.Units, Weight> {

    constructor(value: Number, unit: Units = DEFAULT_UNIT) : this(value.toDouble(), unit)

    constructor(value: Double, unit: Units) : this(
        with(value) {
            when (unit) {
                Units.KILOGRAMS -> this
                Units.POUNDS -> this / 2.2046226
                // Example: 10 stones becomes 10 * 14 / 2.2046226, which is about 63.5 kg.
                Units.STONES -> this * 14 / 2.2046226
            }
        }
    )

    fun convert(units: DecimalValue.Units) = convert(units as Units)

    /**
     * The divisor is turned into a Float, so it loses precision before the Double division.
     */
    override fun div(value: Number) = Weight(this.value / value.toFloat())

    override fun times(value: Number) = Weight(this.value * value.toDouble())

    operator fun plus(other: Weight) = Weight(value + other.value)

    operator fun minus(other: Weight) = Weight(value - other.value)

    /**
     * STONES names POUNDS as its fractionUnits, and every unit allows at most one fraction digit.
     */
    enum class Units(
        override val abbreviation: Int,
        override val displayName: Int,
        override val maxFractionDigits: Int,
        val fractionUnits: Units? = null
    ) : DecimalValue.Units {
        KILOGRAMS(
            R.string.weight_unit_kilograms_abbreviated,
            R.string.weight_unit_kilograms,
            1
        ),
        POUNDS(
            R.string.weight_unit_pounds_abbreviated,
            R.string.weight_unit_pounds,
            1
        ),
        STONES(
            R.string.weight_unit_stones_abbreviated,
            R.string.weight_unit_stones,
            1,
            POUNDS
        )
    }

    override fun convert(unit: Units) = with(value) {
        when (unit) {
            Units.KILOGRAMS -> this
            Units.POUNDS -> this * 2.2046226
            Units.STONES -> this * 2.2046226 / 14
        }
    }

    /**
     * DEFAULT_UNIT is KILOGRAMS, so the first branch is chosen and the stored value comes back
     * unchanged.
     */
    override fun convertToDefault() = with(value) {
        when (DEFAULT_UNIT) {
            Units.KILOGRAMS -> this
            Units.POUNDS -> this * 2.2046226
            Units.STONES -> this * 2.2046226 / 14
        }
    }

    override fun formatToDefault() = format(DEFAULT_UNIT)

    companion object {
        val DEFAULT_UNIT = Units.KILOGRAMS
    }
}
