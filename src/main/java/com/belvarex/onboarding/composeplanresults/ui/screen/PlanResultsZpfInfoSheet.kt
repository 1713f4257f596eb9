/*
 * Wraps the zpf info bottom sheet in a composable lambda whose dismissal clears the same
 * visibility flag the info action sets.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belvarex.zpf.presentation.ZpfInfoBottomSheet

internal fun planResultsZpfInfoSheet(
    isBottomSheetVisible: MutableState<Boolean>,
): @Composable () -> Unit =
    {
        ZpfInfoBottomSheet(onDismissed = {
            isBottomSheetVisible.value = false
        })
    }
