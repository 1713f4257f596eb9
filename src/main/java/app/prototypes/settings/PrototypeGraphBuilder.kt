package app.prototypes.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class PrototypeGraphBuilder(private val navController: NavHostController) : (NavGraphBuilder) -> Unit {

    // Registers one destination for every object of the sealed nav item hierarchy
    override fun invoke(builder: NavGraphBuilder) {
        // Every sealed subclass must be an object; a class subclass has no objectInstance and the
        // !! throws here.
        val navItems = PrototypeNavItem::class.sealedSubclasses.map { it.objectInstance!! }
        // Each route becomes one destination, so routes must be unique across items.
        navItems.forEach { item ->
            builder.composable(item.route) { item.screen(navController = navController) }
        }
    }

}
