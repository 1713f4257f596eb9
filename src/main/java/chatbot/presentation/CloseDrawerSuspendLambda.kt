/*
 * Suspends until the drawer has closed, so it can only be called from a coroutine.
 */
package chatbot.presentation

import androidx.compose.material3.DrawerState

class CloseDrawerSuspendLambda(
    private val drawerState: DrawerState,
) {
    suspend operator fun invoke() {
        drawerState.close()
    }
}
