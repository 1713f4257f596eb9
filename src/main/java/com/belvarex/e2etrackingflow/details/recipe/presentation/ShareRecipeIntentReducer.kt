/*
 * Puts the given share Intent into state as sharedRecipeIntent and leaves every other field as it
 * was.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import android.content.Intent

internal class ShareRecipeIntentReducer(private val intent: Intent) : (State) -> State {

    override operator fun invoke(setState: State): State {
        val currentState = setState
        return currentState.copy(
            sharedRecipeIntent = intent
        )
    }
}
