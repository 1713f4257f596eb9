/*
 * Function reference that picks the recipe-details ingredientLoad, the Async that
 * showIngredientDetailEffect takes as selectedIngredient.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad
import com.belvarex.e2etrackingflow.details.recipe.presentation.State

internal val selectedIngredientRef: (State) -> Async<IngredientDataLoad> =
    State::ingredientLoad
