/*
 * Lists the navigation destinations of the details flow as fixed route strings. Two routes hold a
 * placeholder that their getRouteWithArgument fills with the boolean's text, e.g. editMode true
 * turns "recipeIngredientDetailsScreen/{editMode}" into "recipeIngredientDetailsScreen/true".
 */
package com.belvarex.e2etrackingflow.details.common.ui

sealed class Screen(
    val route: String,
    private val argRoute: String = "",
) {

    object RecipeDetailsScreen : Screen("recipeDetailsScreen")

    object RecipeBuildScreen : Screen("recipeBuildScreen")

    object AddIngredientsScreen : Screen("recipeAddIngredientsScreen/{isMealCreation}") {
        /**
         * Called with no argument it yields "recipeAddIngredientsScreen/false".
         */
        fun getRouteWithArgument(isMealCreation: Boolean = false): String {
            return route.replace(
                oldValue = "{isMealCreation}",
                newValue = isMealCreation.toString()
            )
        }
    }

    object MealDetailsScreen : Screen("mealDetailsScreen")

    object IngredientDetailsScreen : Screen("recipeIngredientDetailsScreen/{editMode}") {
        fun getRouteWithArgument(editMode: Boolean): String {
            return route.replace(
                oldValue = "{editMode}",
                newValue = editMode.toString()
            )
        }
    }

}
