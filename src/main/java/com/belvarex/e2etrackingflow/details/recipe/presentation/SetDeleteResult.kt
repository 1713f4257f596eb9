/*
 * Reducer that stores the given delete result in the deleted field.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async

internal val setDeleteResult: State.(Async<Deleted>) -> State =
    { result -> copy(deleted = result) }
