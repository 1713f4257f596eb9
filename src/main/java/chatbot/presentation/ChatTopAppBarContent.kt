/*
 * Builds a centered top app bar: the navigation slot shows the drawer menu button, driven by the
 * given scope and drawer state, and the actions slot shows one icon button that calls viewModel
 * when tapped.
 */
package chatbot.presentation

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

internal class ChatTopAppBarContent(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val viewModel: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        CenterAlignedTopAppBar(
            title = WwChatAiScreenSingletons.titleContent,
            navigationIcon = {
                DrawerMenuButtonContent(scope, drawerState)
            },
            actions = {
                TopBarIconContent(viewModel).invoke(this)
            }
        )
    }
}
