/*
 * Defines a private builder block that sets a navigation argument's type to boolean.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val BoolTypeNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.BoolType
}
