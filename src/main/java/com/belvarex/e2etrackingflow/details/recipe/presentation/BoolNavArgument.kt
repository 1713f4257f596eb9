/*
 * Sets NavType.BoolType on the NavArgumentBuilder it is applied to, making that navigation
 * argument a Boolean.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object BoolNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.BoolType
    }
}
