package com.belvarex.food.builder.meal

import com.belvarex.food.builder.meal.presentation.MealBuilderViewModel

/**
 * The meal builder opened when MEAL_CREATION_BDS is on (in no file; written from its callers: the food, recipe and
 * meal details screens, MealBuilderActivity.startWithMeal and CreateMealDeepLinkPlugin). It takes the same extras
 * ("parceledFoodItem", "trackedDate", ...) and runs the same builder and view model; the builder's Compose pieces
 * name that view model mealBuilderViewModel.
 */
class BDSMealBuilderActivity : MealBuilderActivity() {

    val mealBuilderViewModel: MealBuilderViewModel
        get() = viewModel
}
