/*
 * Suspend effect body that starts the launcher with the Uri in the scan state. The state is read
 * when the effect runs, so the latest Uri is used.
 */
package app.selvilin

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import app.scanner.action.ScanState
import kotlinx.coroutines.CoroutineScope

class LaunchCameraEffect(
    private val launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val actionState: State<ScanState>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launcher.launch(actionState.value.uri)
    }
}
