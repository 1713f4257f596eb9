package com.belvarex.onboarding.compose.ui.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Hides the modal bottom sheet.
 *
 * This suspend function hides the provided [sheetState].
 *
 * @param sheetState The state of the modal bottom sheet to be hidden.
 *
 * @see SheetState
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val hideSheetOnDismiss: suspend (SheetState) -> Unit =
    { sheetState: SheetState -> sheetState.hide() }
