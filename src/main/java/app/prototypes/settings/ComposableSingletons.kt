/*
 * Shared composable lambdas: one hosts the prototype navigation, and the other wraps it in WWTheme
 * so all prototype screens render themed.
 */
package app.prototypes.settings

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.belvarex.theme.WWTheme

object ComposableSingletons {

    /**
     * Remembers its own nav controller and registers every PrototypeNavItem object, opening on the
     * prototype list.
     */
    val settingsNavHostContent: @Composable (() -> Unit) = {
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = PrototypeNavItem.PrototypesList.route,
            builder = PrototypeGraphBuilder(navController = navController)
        )
    }

    val themedSettingsContent: @Composable (() -> Unit) = {
        WWTheme {
            settingsNavHostContent.invoke()
        }
    }

}
