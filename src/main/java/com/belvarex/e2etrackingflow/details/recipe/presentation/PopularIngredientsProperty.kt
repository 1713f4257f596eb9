/*
 * Typed property reference to State.popularIngredients, which selects that asynchronous ingredient
 * list.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import kotlin.reflect.KProperty1

internal val popularIngredientsProperty: KProperty1<State, Async<List<FoodItemUiModel>>> = State::popularIngredients
