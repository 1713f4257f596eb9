package com.belvarex.onboarding.compose.ui.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Shows the modal bottom sheet.
 *
 * This suspend function shows the provided [sheetState].
 *
 * @param sheetState The state of the modal bottom sheet to be shown.
 *
 * @see SheetState
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val showSheet: suspend (SheetState) -> Unit =
    { sheetState: SheetState -> sheetState.show() }
