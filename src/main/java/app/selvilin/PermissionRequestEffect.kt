/*
 * Suspend effect body that shows the system permission request for the held PermissionState when
 * the effect runs.
 */
package app.selvilin

import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope

class PermissionRequestEffect(
    private val permissionState: PermissionState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        permissionState.launchPermissionRequest()
    }
}
