/*
 * Reducer object that replaces tracking with Success(Tracking) and keeps every other State field.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal object SetTrackingState : (State) -> State {
    override fun invoke(s: State) = s.copy(tracking = Success(Tracking))
}
