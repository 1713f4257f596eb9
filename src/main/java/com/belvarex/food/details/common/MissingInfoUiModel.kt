/*
 * Pairs a missing-info flag with the user's program plan, which decides the string resource ids
 * shown for meal and recipe warnings.
 */
package com.belvarex.food.details.common

import com.belvarex.food.R
import com.belvarex.foundation.auth.user.model.ProgramPlan

data class MissingInfoUiModel(
    val isMissingInfo: Boolean,
    private val programPlan: ProgramPlan
) {
    val mealMessage: Int
        get() =
            when (programPlan) {
                // Only MAX_POINTS_SIMPLE uses the item_details_ strings; every other plan, in both
                // getters, gets the bit_ variant.
                ProgramPlan.MAX_POINTS_SIMPLE -> R.string.item_details_meal_item_invalid
                else -> R.string.bit_item_details_meal_item_invalid
            }

    val recipeMessage: Int
        get() =
            when (programPlan) {
                ProgramPlan.MAX_POINTS_SIMPLE -> R.string.item_details_recipe_ingredients_invalid
                else -> R.string.bit_item_details_recipe_ingredients_invalid
            }
}
