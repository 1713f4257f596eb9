/*
 * Holds the latest filter State as an Async value, Uninitialized until the first action.
 */
package com.belvarex.food.favorites.savedfoodfilter.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class SavedFoodFilterState(
    val state: Async<State> = Uninitialized
) : MavericksState
