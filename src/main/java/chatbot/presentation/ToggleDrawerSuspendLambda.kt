/*
 * Opens the drawer when it is closed and closes it otherwise; each branch suspends until the
 * drawer's animation finishes.
 */
package chatbot.presentation

import androidx.compose.material3.DrawerState

class ToggleDrawerSuspendLambda(
    private val drawerState: DrawerState,
) {
    suspend operator fun invoke() {
        if (drawerState.isClosed) {
            drawerState.open()
        } else {
            drawerState.close()
        }
    }
}
