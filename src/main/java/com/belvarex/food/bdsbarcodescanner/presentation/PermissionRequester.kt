/*
 * Runs a runtime permission request in Compose and reports the outcome through callbacks. On the
 * first pass it either calls onGranted or launches the system prompt. A denial sets a remembered
 * flag, and while the flag is set the current permission status picks what to show: a rationale
 * dialog that asks again, or a denied dialog that opens app settings. Every dialog action clears
 * the flag, which returns control to the first path.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.belvarex.food.bdsbarcodescanner.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.belvarex.designsystem.dialogs.Dialog
import com.belvarex.designsystem.dialogs.DialogInfo
import com.belvarex.food.R
import com.belvarex.foundation_util.getSettingsIntent
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PermissionRequester(
    permission: String,
    rationaleText: String,
    deniedText: String,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    onDismissRationale: () -> Unit
) {
    val activityContext = LocalContext.current

    // Set after a denied request so that the rationale or settings dialog is shown next.
    val cameraPermissionRationaleCheck = remember { mutableStateOf(false) }
    // Keyed on both callbacks so the result handler given to rememberPermissionState is rebuilt
    // only when they change. On denial, onDenied runs before the flag is set, so the next
    // recomposition shows a dialog instead of launching the request again.
    val cameraPermissionResult = remember(onGranted, onDenied) {
        { granted: Boolean ->
            if (granted) {
                onGranted()
            } else {
                onDenied()
                cameraPermissionRationaleCheck.value = true
            }
        }
    }
    val cameraPermissionState = rememberPermissionState(permission, cameraPermissionResult)

    // The flag is true only after a denied result and until a dialog button or dismissal clears
    // it.
    if (cameraPermissionRationaleCheck.value) {
        when {
            // Runs once when this branch is entered, not on each recomposition.
            cameraPermissionState.status.isGranted ->
                LaunchedEffect(cameraPermissionState) { onGranted() }
            // Android reports a rationale when the user has refused but the prompt can still be
            // shown, so the primary button clears the flag and asks again.
            cameraPermissionState.status.shouldShowRationale -> {
                val onRequest = remember(cameraPermissionState) {
                    {
                        cameraPermissionRationaleCheck.value = false
                        cameraPermissionState.launchPermissionRequest()
                    }
                }
                val dismissRationale = remember(onDismissRationale) {
                    {
                        cameraPermissionRationaleCheck.value = false
                        onDismissRationale()
                    }
                }
                Rationale(
                    text = rationaleText,
                    onClickPrimaryButton = onRequest,
                    primaryButtonText = stringResource(R.string.barcode_scanner_rationale_dialog_ok),
                    onDismiss = dismissRationale
                )
            }
            // With neither grant nor rationale after a denial, the system prompt no longer
            // appears, so the primary button opens this app's settings screen for the package.
            !cameraPermissionState.status.isGranted && !cameraPermissionState.status.shouldShowRationale -> {
                val onSettings = {
                    cameraPermissionRationaleCheck.value = false
                    val ctx = activityContext
                    ctx.startActivity(getSettingsIntent(ctx.packageName))
                }
                val dismissRationale = remember(onDismissRationale) {
                    {
                        cameraPermissionRationaleCheck.value = false
                        onDismissRationale()
                    }
                }
                Rationale(
                    text = deniedText,
                    onClickPrimaryButton = onSettings,
                    primaryButtonText = stringResource(R.string.barcode_scanner_rationale_dialog_ok),
                    onDismiss = dismissRationale
                )
            }
            else -> {
                LaunchedEffect(cameraPermissionState) { cameraPermissionState.launchPermissionRequest() }
            }
        }
    } else {
        // Initial path, and also the path taken after any dialog clears the flag. Each effect is
        // keyed on the permission state, so it runs once per entry into its branch.
        if (cameraPermissionState.status.isGranted) {
            LaunchedEffect(cameraPermissionState) { onGranted() }
        } else {
            LaunchedEffect(cameraPermissionState) { cameraPermissionState.launchPermissionRequest() }
        }
    }
}

@Composable
private fun Rationale(
    text: String,
    onClickPrimaryButton: () -> Unit,
    primaryButtonText: String,
    onDismiss: () -> Unit
) {
    // The title is a fixed string resource, and only the body text varies between the rationale
    // and denied cases. Closing the dialog and pressing the secondary text button both call
    // onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        dialogInfoList = persistentListOf(DialogInfo(stringResource(R.string.barcode_scanner_camera_permission_required), text)),
        primaryButtonText = primaryButtonText,
        primaryButtonOnClick = remember(onClickPrimaryButton) { { onClickPrimaryButton() } },
        textButtonText = stringResource(R.string.not_now),
        textButtonOnClick = onDismiss
    )
}
