/*
 * Adapts an accompanist PermissionState to a suspend function of a CoroutineScope that launches
 * the system permission request. The scope argument is unused.
 */
package chatbot.presentation

import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope

@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
class LaunchPermissionRequest(
    private val permissionState: PermissionState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        permissionState.launchPermissionRequest()
    }
}
