/*
 * Defines the closed set of navigation targets for the recipe points estimator, each carrying a
 * route string. Fixed targets pass a constant route. The data classes take a template route from
 * their companion and fill its placeholders with their arguments in init, so destination holds a
 * concrete path once construction finishes. The companion route constants keep their placeholders
 * unchanged.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.pointsestimation.recipe.data.RecipeId

sealed class RecipePointsEstimatorNavDestination(
    open val destination: RecipePointsEstimatorRoute,
) {
    /**
     * This is a plain class rather than a data object, so two instances compare by identity and
     * are never equal.
     */
    class AddRecipeFromWebsite : RecipePointsEstimatorNavDestination(route) {
        companion object {
            internal val route = RecipePointsEstimatorRoute("add_from_web")
        }
    }

    data object Back : RecipePointsEstimatorNavDestination(
        RecipePointsEstimatorRoute("Back")
    )

    data object Dismiss : RecipePointsEstimatorNavDestination(
        RecipePointsEstimatorRoute("Dismiss")
    )

    data class RecipeReview(
        override var destination: RecipePointsEstimatorRoute = route,
        val recipeId: RecipeId,
    ) : RecipePointsEstimatorNavDestination(destination) {
        init {
            // With a recipeId value of "42", recipe_review/{recipeId} becomes recipe_review/42.
            // The base class received the unfilled template, but reads of destination go through
            // this override and see the filled path.
            destination = destination.replace(
                "{recipeId}",
                recipeId.value
            )
        }

        companion object {
            internal val route = RecipePointsEstimatorRoute("recipe_review/{recipeId}")
        }
    }

    data class SelectedIngredient(
        override var destination: RecipePointsEstimatorRoute = route,
        val recipeId: RecipeId,
        val editMode: Boolean,
    ) : RecipePointsEstimatorNavDestination(destination) {
        init {
            // The two replacements run one after the other. With recipeId "42" and editMode false,
            // the result is recipe_ingredient_details/42/false. A caller-supplied destination that
            // lacks these placeholders passes through unchanged.
            destination =
                destination.replace(
                    "{recipeId}",
                    recipeId.value
                ).replace(
                    "{editMode}",
                    editMode.toString()
                )
        }

        companion object {
            internal val route = RecipePointsEstimatorRoute("recipe_ingredient_details/{recipeId}/{editMode}")
        }
    }

    data class AddIngredient(
        override var destination: RecipePointsEstimatorRoute = route,
        val recipeId: RecipeId,
    ) : RecipePointsEstimatorNavDestination(destination) {
        init {
            destination = destination.replace(
                "{recipeId}",
                recipeId.value
            )
        }

        companion object {
            internal val route = RecipePointsEstimatorRoute("add_ingredient/{recipeId}")
        }
    }

    class FeatureUnavailable : RecipePointsEstimatorNavDestination(route) {
        companion object {
            internal val route = RecipePointsEstimatorRoute("feature_unavailable")
        }
    }

}
