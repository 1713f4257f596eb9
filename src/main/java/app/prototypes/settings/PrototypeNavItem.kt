/*
 * Defines the prototype destinations as a sealed hierarchy in which each object pairs a route
 * string with the composable it shows, and the graph builder registers one destination per object
 * by reflection.
 */
package app.prototypes.settings

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.selvilin.RestaurantScannerScreen
import chatbot.presentation.WWChatAIContent

/**
 * Each subclass must be an object, because the graph builder reads objectInstance with a non-null
 * assertion.
 */
sealed class PrototypeNavItem(
    val route: String) {

    @Composable
    abstract fun screen(navController: NavController)

    data object PrototypesList : PrototypeNavItem("prototypeList") {
        @Composable
        override fun screen(navController: NavController) {
            PrototypesSettingsScreen(navCallback = NavigateToItem(navController))
        }
    }

    data object RestaurantScanner : PrototypeNavItem("restaurantScanner") {
        @Composable
        override fun screen(navController: NavController) {
            RestaurantScannerScreen()
        }
    }

    data object WWAIChat : PrototypeNavItem("wwAIChat") {
        @Composable
        override fun screen(navController: NavController) {
            WWChatAIContent()
        }
    }
}
