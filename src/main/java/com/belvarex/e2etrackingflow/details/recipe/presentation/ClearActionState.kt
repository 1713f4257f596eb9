/*
 * Reducer that clears the pending action by setting it to null.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

val clearActionState: State.() -> State = {
    copy(
        action = null
    )
}
