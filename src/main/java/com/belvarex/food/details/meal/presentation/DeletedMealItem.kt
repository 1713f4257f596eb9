/*
 * Pairs a removed meal item with the header model and the optional veggies model for the screen.
 */
package com.belvarex.food.details.meal.presentation

import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.common.model.DetailsHeaderVeggiesUiModel
import com.belvarex.food.meals.model.MealItem

data class DeletedMealItem(
    val headerUiModel: DetailsHeaderUiModel,
    val veggiesUiModel: DetailsHeaderVeggiesUiModel?,
    val mealItem: MealItem
)
