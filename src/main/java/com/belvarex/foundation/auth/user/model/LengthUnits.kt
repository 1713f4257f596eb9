/*
 * Models four length units in two sealed groups, small and large, and converts a Float length
 * between any pair of them. Direct factors exist only for inches and centimeters, feet and inches,
 * and meters and centimeters. Every other pair is chained through those, so rounding from each
 * Float step adds up. toString returns the unit symbol.
 */
package com.belvarex.foundation.auth.user.model

sealed class LengthUnits(private val value: String) {

    sealed class Small(value: String) : LengthUnits(value) {
        object Inches : Small("in")
        object Centimeters : Small("cm")
    }

    sealed class Large(value: String) : LengthUnits(value) {
        object Feet : Large("ft")
        object Meters : Large("m")
    }

    override fun toString() = value

    // Conversions without a direct factor go through an intermediate small unit.
    fun convertTo(length: Float, toUnits: LengthUnits): Float = when (this) {
        Large.Feet -> when (toUnits) {
            LengthUnits.Large.Feet -> length
            // Traced for 1 ft: 12 in, then 30.48 cm, then 0.3048 m.
            LengthUnits.Large.Meters -> Small.Centimeters.convertTo(
                convertTo(length, Small.Centimeters),
                toUnits
            )
            LengthUnits.Small.Centimeters -> Small.Inches.convertTo(
                convertTo(
                    length,
                    Small.Inches
                ), toUnits
            )
            LengthUnits.Small.Inches -> length * 12
        }
        Large.Meters -> when (toUnits) {
            // Traced for 1 m: 100 cm, then 39.37 in, then 39.37 / 12 ≈ 3.28 ft.
            LengthUnits.Large.Feet -> Small.Inches.convertTo(convertTo(length, Small.Inches), toUnits)
            LengthUnits.Large.Meters -> length
            LengthUnits.Small.Centimeters -> length * 100
            LengthUnits.Small.Inches -> Small.Centimeters.convertTo(
                convertTo(
                    length,
                    Small.Centimeters
                ), toUnits
            )
        }
        Small.Centimeters -> when (toUnits) {
            // Feet go through inches, so 30.48 cm becomes 12 in and then 1 ft.
            LengthUnits.Large.Feet -> Small.Inches.convertTo(convertTo(length, Small.Inches), toUnits)
            LengthUnits.Large.Meters -> length / 100
            LengthUnits.Small.Centimeters -> length
            // Multiplying a Float by a Double literal gives a Double, so toFloat is needed to
            // return a Float.
            LengthUnits.Small.Inches -> (length * 0.39370078740157477).toFloat()
        }
        Small.Inches -> when (toUnits) {
            LengthUnits.Large.Feet -> length / 12
            // Traced for 12 in: 30.48 cm, then 0.3048 m.
            LengthUnits.Large.Meters -> Small.Centimeters.convertTo(
                convertTo(
                    length,
                    Small.Centimeters
                ), toUnits
            )
            LengthUnits.Small.Centimeters -> (length * 2.54).toFloat()
            LengthUnits.Small.Inches -> length
        }
    }
}
