/*
 * A recipe filter whose defaults are dinner, the default ingredient and points 0 to 9.
 */
package com.belvarex.mealrecommender.ui

internal data class MealFilter(
    val mealTime: MealTime = MealTime.DINNER,
    val ingredient: Ingredient = Ingredient.DEFAULT,
    val points: IntRange = 0..9
) {
    companion object {
        val DEFAULT = MealFilter()
    }
}
