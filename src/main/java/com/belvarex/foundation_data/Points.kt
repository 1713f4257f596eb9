/*
 * Wraps a non-negative Double amount of points that has a single unit, so conversion returns the
 * stored value unchanged and formatting shows whole numbers. Scaling builds a new Points through
 * the constructor, so every result passes the same non-negative check. The Resources-taking
 * helpers pass the fixed Unit into the inherited abbreviation and display-name formatters.
 */
package com.belvarex.foundation_data

import android.content.res.Resources
import com.belvarex.functional.format
import java.math.RoundingMode
import kotlin.jvm.JvmInline
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Points(override val value: Double) : NutritionValue<Points.Unit, Points> {

    constructor(value: Number) : this(value.toDouble())

    init {
        // Zero passes, but a negative or NaN value throws IllegalArgumentException. This also
        // applies to the result of times with a negative factor.
        require(value >= 0) { "${this::class.simpleName} value must be positive" }
    }

    override fun convert(unit: Unit): Double = value

    override fun format(unit: Unit): String =
            convert(unit).format {
                isGroupingUsed = false
                maximumFractionDigits = unit.maxFractionDigits
                roundingMode = RoundingMode.HALF_UP
            }

    /**
     * The factor is converted to Float first, so a Double factor loses precision before the
     * multiply.
     */
    override fun times(value: Number): Points =
            Points(this.value * value.toFloat())

    override fun div(value: Number): Points =
            Points(this.value / value.toFloat())

    object Unit : DecimalValue.Units {
        override val maxFractionDigits: Int = 0
        override val abbreviation = R.string.points_unit_abbreviated
        override val displayName = R.string.points_unit
    }

    val rounded: Int
        get() = value.roundToInt()

    fun formatToDefaultWithAbbreviation(resources: Resources): String =
            formatWithAbbreviation(Unit, resources)

    fun formatToDefaultWithDisplayName(resources: Resources): String =
            formatWithDisplayName(Unit, resources)

    override fun formatToDefault(): String = format(Unit)
    override fun convertToDefault(): Double = convert(Unit)

}
