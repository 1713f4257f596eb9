/*
 * Defines the chatbot's navigation destinations, each pairing a fixed route string with a
 * composable that draws its screen inside WWTheme, so a graph builder can register every item by
 * route and render it with the hosting NavController.
 */
package app.chatbot.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.chatbot.ChatInformationScreen
import chatbot.presentation.ChatBotHomeScreen
import com.belvarex.theme.WWTheme

sealed class ChatAIBotNavItem(val route: String) {

    @Composable
    abstract fun screen(navController: NavController)

    data object ChatBotHome : ChatAIBotNavItem(route = "chatbothome") {
        @Composable
        override fun screen(navController: NavController) {
            WWTheme {
                // The callback wraps this same NavController, so tapping through from home pushes
                // the information route onto the graph that is showing this screen.
                ChatBotHomeScreen(vm = null, navigateToChatInformation = NavigateToChatInformation(navController))
            }
        }
    }

    data object ChatInformationNavItem : ChatAIBotNavItem(route = "chatbotinfo") {
        @Composable
        override fun screen(navController: NavController) {
            WWTheme {
                ChatInformationScreen()
            }
        }
    }
}
