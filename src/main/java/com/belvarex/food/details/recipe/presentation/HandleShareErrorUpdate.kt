/*
 * Wraps the given throwable in ShareError and stores it in shareError as a Success, so the error
 * is held as data.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class HandleShareErrorUpdate(
    private val throwable: Throwable
) : Function1<State, State> {
    override fun invoke(setState: State): State {
        return setState.copy(shareError = Success(ShareError(throwable)))
    }
}
