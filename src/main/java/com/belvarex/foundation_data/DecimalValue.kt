/*
 * Defines a Double-backed measurement typed by its own unit enum and its own type S, so arithmetic
 * and comparison return or accept that same concrete type. Implementors supply convert,
 * formatToDefault, div(Number) and times(Number). The formatting helpers build on convert and look
 * up unit labels through resource ids.
 */
package com.belvarex.foundation_data

import android.content.res.Resources
import com.belvarex.functional.format

interface DecimalValue<U : DecimalValue.Units, S : DecimalValue<U, S>> : Comparable<S> {
    val value: Double

    fun convert(unit: U): Double

    fun convertToDefault(): Double

    fun format(unit: U): String =
        convert(unit).format(unit.maxFractionDigits)

    fun formatToDefault(): String

    fun formatWithAbbreviation(unit: U, resources: Resources): String =
        "${format(unit)} ${resources.getString(unit.abbreviation)}"

    fun formatWithDisplayName(unit: U, resources: Resources): String =
        "${format(unit)} ${resources.getString(unit.displayName)}"

    fun formatWithDisplayNameWithTwoDecimals(unit: U, resources: Resources): String {
        return "${convert(unit).format(2)} ${resources.getString(unit.abbreviation)}"
    }

    operator fun div(value: Number): S

    /**
     * Divides by the other value's raw number, so 10 grams divided by 4 grams yields a Grams of
     * 2.5.
     */
    operator fun div(value: S): S = div(value.value)

    operator fun times(value: Number): S

    operator fun compareTo(other: Number): Int = this.value.compareTo(other.toDouble())

    override operator fun compareTo(other: S): Int = this.value.compareTo(other.value)

    interface Units {
        val abbreviation: Int

        val displayName: Int
        val maxFractionDigits: Int
    }
}
