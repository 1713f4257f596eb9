package com.belvarex.designsystem.alerts.toast

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coordinates toasts shown through a ScaffoldState so that only one job launched by this
 * controller runs at a time.
 */
class ToastController(val scope: CoroutineScope) {

    private var toastJob: Job? = null

    init {
        // toastJob is still null here, so this call has no effect.
        cancelActiveJob()
    }

    fun showToast(
        scaffoldState: ScaffoldState,
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
        onToastResult: (SnackbarResult) -> Unit
    ) {

        // The first toast uses the requested duration and clears its job when it finishes; later
        // toasts cancel the previous job and also use the requested duration.
        if (toastJob == null) {
            toastJob = scope.launch {
                val result = scaffoldState.snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = duration
                )
                onToastResult(result)
                // After a completed toast this replaces the finished job with a new Job, so
                // toastJob stays non-null and later calls take the else branch.
                cancelActiveJob()
            }
        } else {
            cancelActiveJob()
            toastJob = scope.launch {
                val result = scaffoldState.snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = duration
                )
                onToastResult(result)
            }
        }
    }

    // Cancels the running toast job, if any, and replaces it with a fresh job.
    internal fun cancelActiveJob() {
        if (toastJob != null) {
            toastJob?.cancel()
            toastJob = Job()
        }
    }
}
