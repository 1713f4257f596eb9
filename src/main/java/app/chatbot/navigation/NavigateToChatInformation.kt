/*
 * Wraps a NavController as a plain no-argument callback that opens the chat information route.
 */
package app.chatbot.navigation

import androidx.navigation.NavController

class NavigateToChatInformation(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ChatAIBotNavItem.ChatInformationNavItem.route)
    }
}
