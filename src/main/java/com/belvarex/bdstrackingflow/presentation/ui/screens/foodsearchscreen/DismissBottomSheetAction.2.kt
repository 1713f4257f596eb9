package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Composable lambda to dismiss the bottom sheet.
 */
@Composable
internal fun DismissBottomSheetAction(isBottomSheetDismissed: MutableState<Boolean>): () -> Unit =
    remember {
        { isBottomSheetDismissed.value = true }
    }
