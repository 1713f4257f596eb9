/*
 * Sets a navigation argument's type to String, so a route definition can pass it as the builder
 * lambda for navArgument.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringTypeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
