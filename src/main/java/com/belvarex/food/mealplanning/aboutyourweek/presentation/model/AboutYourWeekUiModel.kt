/*
 * Holds one screen's state: the combined ingredient list, a preview image model and an already
 * formatted day and dish counter text.
 */
package com.belvarex.food.mealplanning.aboutyourweek.presentation.model

import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.WeeklyPlanIngredientModel
import com.belvarex.food.mealplanning.weeklyplan.presentation.model.PreviewImageUiModel

data class AboutYourWeekUiModel(
    val aggregatedIngredients: List<WeeklyPlanIngredientModel>,
    val previewImageUiModel: PreviewImageUiModel,
    val dayDishCounterText: String
)
