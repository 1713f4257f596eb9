/*
 * Typed wrapper around a route string. replace returns a new route in which every occurrence of
 * key is substituted.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

@JvmInline
value class RecipePointsEstimatorRoute(
    val route: String,
) {
    fun replace(
        key: String,
        value: String,
    ) = RecipePointsEstimatorRoute(route.replace(key, value))
}
