/*
 * Returns a callback that stores each new alcohol flag in the given state, remembered so one
 * lambda instance survives recompositions.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ContainsAlcoholChangeHandler(
    containsAlcoholState: MutableState<Boolean>
): (Boolean) -> Unit {
    return remember {
        handler@ { containsAlcohol ->
            containsAlcoholState.value = containsAlcohol
        }
    }
}
