/*
 * Carries an ingredient map of string keys to string values and a serving count, read from JSON
 * key serving_size.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.recipe_points_estimation.data.model.RecipeIngredientExtractorResponse")
data class RecipeIngredientExtractorResponse (
    val ingredients: Map<String, String>,
    @SerialName("serving_size")
    val servingSize: Int
)
