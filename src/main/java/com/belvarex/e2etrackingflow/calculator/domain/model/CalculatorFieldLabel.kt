package com.belvarex.e2etrackingflow.calculator.domain.model

import androidx.annotation.StringRes
import com.belvarex.e2etrackingflow.R

/**
 * The calculator's nutrition rows: each row's label, the unit appended to the label
 * ([labelUnitResId]), the unit the design-system row shows beside its input ([labelBdsUnitResId]),
 * and whether the row is indented under the one above it ([isSubLabel]).
 */
enum class CalculatorFieldLabel(
    @StringRes val labelResId: Int,
    @StringRes val labelUnitResId: Int,
    @StringRes val labelBdsUnitResId: Int,
    val isSubLabel: Boolean = false
) {
    CALORIES(R.string.nutrition_calories, R.string.food_calculator_kcals_bds, R.string.food_calculator_kcals_bds),
    FAT(R.string.nutrition_fat, R.string.gramsAbbrBrackets, R.string.gramsAbbr),
    SATURATED_FAT(R.string.nutrition_saturated_fat, R.string.gramsAbbrBrackets, R.string.gramsAbbr, isSubLabel = true),
    SODIUM(R.string.nutrition_sodium, R.string.milligramsAbbrBrackets, R.string.milligramsAbbr),
    SALT(R.string.nutrition_salt, R.string.gramsAbbrBrackets, R.string.gramsAbbr),
    CARBS(R.string.nutrition_carbohydrates, R.string.gramsAbbrBrackets, R.string.gramsAbbr),
    FIBER(R.string.nutrition_fiber, R.string.gramsAbbrBrackets, R.string.gramsAbbr, isSubLabel = true),
    SUGAR(R.string.nutrition_sugar, R.string.gramsAbbrBrackets, R.string.gramsAbbr, isSubLabel = true),
    ADDED_SUGAR(R.string.nutrition_added_sugar, R.string.gramsAbbrBrackets, R.string.gramsAbbr, isSubLabel = true),
    PROTEIN(R.string.nutrition_protein, R.string.gramsAbbrBrackets, R.string.gramsAbbr)
}
