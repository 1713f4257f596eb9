/*
 * Milligram quantity with one unit, so conversion returns the stored value; shortcuts format it in
 * MILLIGRAMS with either its abbreviation or its display name.
 */
package com.belvarex.foundation_data

import android.content.res.Resources

interface Milligrams : NutritionValue<Milligrams.Units, Milligrams> {
    /**
     * A when expression must be exhaustive, so a new unit in Units fails to compile here until its
     * conversion from milligrams is added.
     */
    override fun convert(unit: Units): Double = when (unit) {
        Units.MILLIGRAMS -> this.value
    }

    override fun convertToDefault(): Double = convert(DEFAULT_UNIT)

    override fun formatToDefault(): String = format(DEFAULT_UNIT)

    fun formatToDefaultWithAbbreviation(resources: Resources): String =
        formatWithAbbreviation(DEFAULT_UNIT, resources)

    fun formatToDefaultWithDisplayName(resources: Resources): String =
        formatWithDisplayName(DEFAULT_UNIT, resources)

    enum class Units(
        override val abbreviation: Int,
        override val displayName: Int,
        override val maxFractionDigits: Int
    ) : DecimalValue.Units {
        MILLIGRAMS(
            abbreviation = R.string.nutrition_milligrams_abbreviated,
            displayName = R.string.nutrition_milligrams,
            maxFractionDigits = 0
        );
    }

    companion object {
        val DEFAULT_UNIT: Units = Units.MILLIGRAMS
    }
}
