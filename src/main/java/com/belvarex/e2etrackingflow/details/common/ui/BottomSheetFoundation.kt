/*
 * Remembers a FoodContent built from a coroutine scope and a BottomSheetManager, with a modal
 * sheet state that skips the half-open position.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberFoodContent(
    scope: CoroutineScope = rememberCoroutineScope(),
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    manager: BottomSheetManager = remember(::BottomSheetManager)
): FoodContent = remember(state) {
    // Only the state is a remember key, so a new scope or manager alone does not rebuild the
    // FoodContent.
    FoodContent(
        scope,
        manager
    )
}
