/*
 * Typed reference to State.popularIngredients, which lets callers select that one asynchronous
 * list by property.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import kotlin.reflect.KProperty1

internal val loadMorePopularIngredientsProperty: KProperty1<State, Async<List<FoodItemUiModel>>> =
    State::popularIngredients
