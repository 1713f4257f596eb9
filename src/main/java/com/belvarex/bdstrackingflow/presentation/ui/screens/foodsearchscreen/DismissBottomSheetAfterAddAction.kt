package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Composable lambda to dismiss the bottom sheet opened from a food item click.
 */
@Composable
internal fun DismissBottomSheetAfterAddAction(isBottomSheetDismissed: MutableState<Boolean>): () -> Unit =
    remember(isBottomSheetDismissed) {
        {
            // The flag is only ever set to true here. Resetting it to false has to happen
            // somewhere else.
            isBottomSheetDismissed.value = true
        }
    }
