/*
 * Builds the chatbot's navigation host, starting at the ChatBotHome route. It registers one
 * composable destination for every object subclass of the sealed ChatAIBotNavItem and renders each
 * through ChatBotGraphContent with the shared nav controller.
 */
package chatbot.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chatbot.navigation.ChatBotGraphContent
import app.chatbot.navigation.ChatAIBotNavItem

/**
 * Root content hosting the chatbot navigation graph, with one destination
 * per [ChatAIBotNavItem] object.
 */
public object ChatAiContentSingletons {
    public val contentLambda: @Composable () -> Unit = @Composable {
        val navController: NavHostController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = ChatAIBotNavItem.ChatBotHome.route,
        ) {
            // Every sealed subclass must be an object, because a non-object subclass makes
            // objectInstance null and the !! then throws.
            ChatAIBotNavItem::class.sealedSubclasses.map { it.objectInstance!! }.forEach { item ->
                composable(
                    route = item.route,
                    content = { ChatBotGraphContent(item, navController).invoke(this, it) },
                )
            }
        }
    }
}
