/*
 * Shows one of three contents for a single runtime permission, chosen from Accompanist's
 * permission state and a local flag recording whether this composable has launched a request.
 */
package com.belvarex.plateiq.ui.compose.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

@ExperimentalPermissionsApi
@Composable
fun Permission(
    permission: String,
    rationaleTitle: String,
    rationaleDescription: String,
    onPermissionRequested: () -> Unit = {},
    onPermissionGranted: () -> Unit = {},
    permissionNotAllowedContent: @Composable () -> Unit = {},
    permissionAllowedContent: @Composable () -> Unit = {},
) {
    val permissionState = rememberPermissionState(permission)
    // Kept only while this call stays in composition.
    val (hasRequestedPermissions, setHasRequestedPermissions) = remember { mutableStateOf(false) }

    when {
        permissionState.status.isGranted -> {
            // Called during composition, so it runs on every recomposition while granted.
            onPermissionGranted()
            permissionAllowedContent()
        }
        // shouldShowRationale is false both before any request and after a final denial; the flag
        // separates them.
        !permissionState.status.shouldShowRationale && hasRequestedPermissions ->
            permissionNotAllowedContent()
        else -> Rationale(
            rationaleTitle,
            rationaleDescription,
            {
                // Set first so a later denial without rationale reaches the not-allowed branch.
                setHasRequestedPermissions(true)
                onPermissionRequested()
                permissionState.launchPermissionRequest()
            },
        )
    }
}
