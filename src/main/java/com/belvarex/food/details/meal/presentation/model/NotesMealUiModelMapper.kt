/*
 * Copies a meal's note, swap, flavor boost and restaurant tip into a NotesMealUiModel unchanged,
 * nulls included.
 */
package com.belvarex.food.details.meal.presentation.model

import com.belvarex.food.meals.model.Meal

class NotesMealUiModelMapper {
    operator fun invoke(meal: Meal): NotesMealUiModel =
        NotesMealUiModel(
            meal.note,
            meal.swap,
            meal.flavorBoost,
            meal.restaurantTip
        )
}
