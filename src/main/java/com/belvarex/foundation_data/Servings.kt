/*
 * Declares a servings amount with a single unit. Converting to that unit, converting to the
 * default, and formatting to the default all work from the raw value.
 */
package com.belvarex.foundation_data

interface Servings : NutritionValue<Servings.Units, Servings> {
    enum class Units(
        override val abbreviation: Int,
        override val displayName: Int,
        override val maxFractionDigits: Int
    ) : DecimalValue.Units {
        SERVINGS(R.string.nutrition_servings_abbreviated, R.string.nutrition_servings, 1),
    }

    /**
     * With one enum constant the when is exhaustive. Adding a unit stops this compiling until a
     * branch for it is added.
     */
    override fun convert(unit: Units): Double = when (unit) {
        Units.SERVINGS -> value
    }

    override fun convertToDefault(): Double = convert(DEFAULT_UNIT)

    override fun formatToDefault() = format(DEFAULT_UNIT)

    companion object {
        val DEFAULT_UNIT = Units.SERVINGS
    }
}
