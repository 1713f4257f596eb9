/*
 * Returns a remembered callback that closes the tracked-yesterday sheet by setting the shared
 * dismissed flag to true.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun DismissTrackedYesterdaySheet(isBottomSheetDismissedState: MutableState<Boolean>) =
    remember {
        {
            isBottomSheetDismissedState.value = true
        }
    }
