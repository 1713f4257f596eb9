/*
 * Toggles the drawer from a non-suspending callback: each call launches a coroutine in the given
 * scope, which opens the drawer if it is closed and closes it otherwise.
 */
package chatbot.presentation

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenDrawerAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) {
    operator fun invoke() {
        scope.launch {
            ToggleDrawerSuspendLambda(drawerState).invoke()
        }
    }
}
