/*
 * Adapts a navigation item to a composable content signature that takes an animation scope and
 * back-stack entry.
 */
package app.chatbot.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ChatBotGraphContent(
    private val item: ChatAIBotNavItem,
    private val navController: NavController
) {

    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Both arguments are ignored; the item renders only with the controller given at
        // construction.
        item.screen(navController)
    }
}
