/*
 * Configures a navigation argument as Boolean by setting NavType.BoolType on the builder.
 */
package com.belvarex.food.builder.recipe

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object BoolArgumentSetup : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.BoolType
    }
}
