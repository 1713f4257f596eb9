/*
 * Returns a remembered callback that replaces the stored food title with each new text value,
 * without changing or checking it.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun FoodTitleChangeHandler(
    foodTitleState: MutableState<String>
): (String) -> Unit {
    return remember {
        handler@ { foodTitle ->
            foodTitleState.value = foodTitle
        }
    }
}
