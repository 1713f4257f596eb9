/*
 * Returns a remembered callback that sets the shared dismissed flag to true; it is rebuilt only
 * when a different state object is passed.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
private fun DismissFoodItemSheet(isBottomSheetDismissedState: MutableState<Boolean>) =
    remember(isBottomSheetDismissedState) {
        {
            isBottomSheetDismissedState.value = true
        }
    }
