/*
 * Shows one short snackbar for a toast while the flag is raised, then lowers the flag so the same
 * toast is not shown again.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.MutableState

import com.belvarex.designsystem.alerts.toast.ToastData

suspend fun showToastSnackbar(
    toastData: ToastData?,
    scaffoldState: ScaffoldState,
    shouldShowToast: MutableState<Boolean>
) {
    if (shouldShowToast.value && toastData != null && shouldShowToast.value) {
        scaffoldState.snackbarHostState.showSnackbar(
            message = toastData.message,
            actionLabel = toastData.actionLabel,
            duration = SnackbarDuration.Short
        )
        // Runs only after showSnackbar returns; if the coroutine is cancelled first, the flag
        // stays true.
        shouldShowToast.value = false
    }
}
