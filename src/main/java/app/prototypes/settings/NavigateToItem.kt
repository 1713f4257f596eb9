package app.prototypes.settings

import androidx.navigation.NavController

/**
 * Function object the prototypes list calls with the tapped item: navigates to the item's route.
 */
class NavigateToItem(
    private val navController: NavController
) : (PrototypeNavItem) -> Unit {
    override fun invoke(item: PrototypeNavItem) {
        navController.navigate(item.route)
    }
}
