/*
 * Energy quantity measured only in kilojoules, with default-unit shortcuts that pass KILOJOULES to
 * the inherited conversion and formatting helpers.
 */
package com.belvarex.foundation_data

import android.content.res.Resources

interface Energy : NutritionValue<Energy.Units, Energy> {
    /**
     * The exhaustive when over a one-entry enum returns the stored value unchanged; adding a unit
     * will not compile until it gets its own conversion branch.
     */
    override fun convert(unit: Units): Double = when (unit) {
        Units.KILOJOULES -> this.value
    }

    override fun convertToDefault(): Double = convert(DEFAULT_UNIT)

    override fun formatToDefault(): String = format(DEFAULT_UNIT)

    fun formatToDefaultWithAbbreviation(resources: Resources): String =
        formatWithAbbreviation(DEFAULT_UNIT, resources)

    enum class Units(
        override val abbreviation: Int,
        override val displayName: Int,
        override val maxFractionDigits: Int
    ) : DecimalValue.Units {
        KILOJOULES(
            abbreviation = R.string.nutrition_energy_abbreviated,
            displayName = R.string.nutrition_energy,
            maxFractionDigits = 0
        );
    }

    companion object {
        val DEFAULT_UNIT: Units = Units.KILOJOULES
    }
}
