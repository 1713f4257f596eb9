package com.belvarex.designsystem.alerts.toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * [ToastManager] is used to show Toast from anywhere without dependency of composable or scaffold.
 */
object ToastManager {

    private val _snackbarState = MutableStateFlow<ToastData?>(null)
    val snackbarState: StateFlow<ToastData?>
        get() = _snackbarState.asStateFlow()

    private var snackbarJob: Job? = null

    private var currentSnackbarData: ToastData? = null

    /**
     * [showToast] is used to show toast to user.
     * @param message - text to show in toast.
     * @param actionLabel - Action text to show in action button (Optional).
     * @param onActionClick - Action to perform when the action button is clicked (Optional).
     * @param onToastDismissed - Action to perform when toast is being dismissed (Optional).
     * @param toastType - Type of toast. Default: Success.
     */
    fun showToast(
        message: String,
        actionLabel: String? = null,
        onActionClick: (() -> Unit)? = null,
        onToastDismissed: (() -> Unit)? = null,
        toastType: ToastType = ToastType.Success
    ) {
        snackbarJob?.cancel()

        val toastData = ToastData(
            message = message,
            toastType = toastType,
            actionLabel = actionLabel,
            onToastActionClicked = onActionClick,
            onToastDismissed = onToastDismissed
        )

        currentSnackbarData = toastData

        // Publishing here makes every collecting SnackbarHost draw the new toast at once.
        _snackbarState.value = toastData

        // Each call starts a new 4000 ms timer on the main dispatcher; cancelling the earlier job
        // at the top keeps an old timer from clearing a newer toast.
        snackbarJob = CoroutineScope(Dispatchers.Main).launch {
            delay(4000)
            // Runs the dismiss callback only when the timer expires, never when a newer toast
            // replaces this one.
            currentSnackbarData?.onToastDismissed?.invoke()
            currentSnackbarData = null
            _snackbarState.value = null
        }
    }
}

@Composable
fun SnackbarHost() {
    val snackbarState = ToastManager.snackbarState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()

    // Toasts are drawn only while the lifecycle is RESUMED; the timer keeps running meanwhile, so
    // a toast can expire unseen.
    if (lifecycleState == Lifecycle.State.RESUMED) {
        snackbarState.value?.let { data ->
            Toast(
                message = data.message,
                actionLabel = data.actionLabel,
                onToastActionClicked = data.onToastActionClicked,
                toastType = data.toastType
            )
        }
    }
}
