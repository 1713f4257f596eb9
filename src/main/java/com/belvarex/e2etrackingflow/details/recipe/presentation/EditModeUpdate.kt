/*
 * Builds a reducer that changes only the edit-mode flag.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

internal fun editModeUpdate(isInEditMode: Boolean): State.() -> State = {
    copy(isInEditMode = isInEditMode)
}
