/*
 * Holds one shared composable lambda that calls SnackbarHost with no arguments.
 */
package com.belvarex.mobile.main.presentation

import androidx.compose.runtime.Composable
import com.belvarex.designsystem.alerts.toast.SnackbarHost

internal val snackbarHostContent: @Composable() () -> Unit = {
    SnackbarHost()
}
