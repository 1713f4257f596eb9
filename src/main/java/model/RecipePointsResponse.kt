/*
 * Models a recipe's point total, serving size and url, with a per-ingredient breakdown list;
 * SerialName maps snake_case JSON keys onto camelCase properties.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.recipe_points_estimation.data.model.RecipePointsResponse")
data class RecipePointsResponse (
    @SerialName("recipe_url")
    val recipeUrl: String,

    @SerialName("recipe_points")
    val recipePoints: Double,

    @SerialName("serving_size")
    val servingSize: Int,

    @SerialName("recipe_points_breakdown")
    val recipePointsBreakdown: List<RecipeBreakdown>,
) {
    /**
     * One breakdown row: portion and points accept JSON null, but under default Json settings
     * their keys must still appear, since neither has a default.
     */
    @Serializable
    @SerialName("com.example.ai.prototypes.features.recipe_points_estimation.data.model.RecipePointsResponse.RecipeBreakdown")
    data class RecipeBreakdown (

        @SerialName("recipe_similar_ing_wine_id")
        val wineId: String,

        @SerialName("recipe_ingredient_name")
        val ingredientName: String,

        @SerialName("recipe_portion_in_gms")
        val portionInGms: Double?,

        @SerialName("recipe_ing_points")
        val points: Double?
    )
}
