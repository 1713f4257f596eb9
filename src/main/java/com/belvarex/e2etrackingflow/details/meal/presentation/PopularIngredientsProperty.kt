package com.belvarex.e2etrackingflow.details.meal.presentation

/**
 * Property reference to [State.popularIngredients]
 */
internal val PopularIngredientsProperty = State::popularIngredients
