/*
 * Callback that sets showRationale to false and then launches the runtime permission request
 * through the Accompanist PermissionState it was built with.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState

import com.google.accompanist.permissions.PermissionState

@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
internal class PermissionRequestAction(
    private val permissionState: PermissionState,
    private val showRationale: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showRationale.value = false
        permissionState.launchPermissionRequest()
    }
}
