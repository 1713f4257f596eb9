/*
 * Mass quantity measured only in grams, so every conversion returns the stored value; the
 * default-unit shortcuts pass GRAMS to the inherited formatting helpers.
 */
package com.belvarex.foundation_data

import android.content.res.Resources

interface Grams : NutritionValue<Grams.Units, Grams> {
    /**
     * A when expression must cover every enum entry, so adding a unit to Units breaks compilation
     * here until a branch converting from grams is written.
     */
    override fun convert(unit: Units): Double = when (unit) {
        Units.GRAMS -> this.value
    }

    override fun convertToDefault(): Double = convert(DEFAULT_UNIT)

    override fun formatToDefault(): String = format(DEFAULT_UNIT)

    fun formatToDefaultWithAbbreviation(resources: Resources): String =
        formatWithAbbreviation(DEFAULT_UNIT, resources)

    fun formatToDefaultWithDisplayNameTwoDecimals(resources: Resources): String =
        formatWithDisplayNameWithTwoDecimals(DEFAULT_UNIT, resources)

    enum class Units(
        override val abbreviation: Int,
        override val displayName: Int,
        override val maxFractionDigits: Int
    ) : DecimalValue.Units {
        GRAMS(
            abbreviation = R.string.nutrition_grams_abbreviated,
            displayName = R.string.nutrition_grams,
            maxFractionDigits = 0
        );
    }

    companion object {
        val DEFAULT_UNIT: Units = Units.GRAMS
    }
}
