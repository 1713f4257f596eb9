/*
 * Kilocalorie quantity with a single unit, so conversion is the identity; the default-unit
 * shortcuts pass KILOCALORIES to the inherited formatting helpers.
 */
package com.belvarex.foundation_data

import android.content.res.Resources

interface Kilocalories : NutritionValue<Kilocalories.Units, Kilocalories> {
    /**
     * The exhaustive when over a one-entry enum returns the stored value, and a new unit entry
     * forces a matching branch at compile time.
     */
    override fun convert(unit: Units): Double = when (unit) {
        Units.KILOCALORIES -> this.value
    }

    override fun convertToDefault(): Double = convert(DEFAULT_UNIT)

    override fun formatToDefault(): String = format(DEFAULT_UNIT)

    fun formatToDefaultWithAbbreviation(resources: Resources) =
        formatWithAbbreviation(DEFAULT_UNIT, resources)

    enum class Units(
        override val abbreviation: Int,
        override val displayName: Int,
        override val maxFractionDigits: Int
    ) : DecimalValue.Units {
        KILOCALORIES(
            abbreviation = R.string.nutrition_kilocalories_abbreviated,
            displayName = R.string.nutrition_kilocalories,
            maxFractionDigits = 0
        );
    }

    companion object {
        val DEFAULT_UNIT: Units = Units.KILOCALORIES
    }
}
