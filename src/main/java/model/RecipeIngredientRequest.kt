/*
 * Wraps one url string as a serializable request; its JSON form holds just the url key.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.recipe_points_estimation.data.model.RecipeIngredientRequest")
data class RecipeIngredientRequest (
    val url: String
)
