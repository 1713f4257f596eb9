/*
 * Turns a serialized recipe ingredient into a tracking Ingredient by building one Portion,
 * wrapping it in a Food and then in the Ingredient. The parsed portion quantity and the portion id
 * are shared by all three objects, so they stay consistent.
 */
package com.belvarex.pointsestimation.recipe.data

import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Nutrition
import com.belvarex.food.foods.model.Portion
import kotlinx.serialization.Serializable

@Serializable
data class RecipeIngredient(
    val recipeIngredientName: String,
    val similarIngredientWineId: String,
    val similarIngredientWineName: String = "",
    val similarIngredientCmxId: String,
    val similarIngredientCmxVersionId: String = "",
    val similarIngredientCmxName: String,
    val similarPortionCmxQuantity: String? = null,
    val recipeIngredientQuantity: String? = null,
    val recipeIngredientPortion: String? = null,
    val similarPortionCmxId: String,
    val similarPortionName: String? = null,
    val defaultPortionCmxId: String,
    val recipeIngredientPoints: Float,
    val recipeIngredientGlpServings: Float? = null,
    val recipeIngredientProteinGrams: Float? = null,
) {
    fun toIngredient(): Ingredient {
        // A null or non-numeric quantity becomes 0, and that 0 is used as the portion size and as
        // both quantities.
        val portionSize = similarPortionCmxQuantity?.toFloatOrNull() ?: 0f
        val serving = Portion(
            displayName = similarPortionName,
            id = similarPortionCmxId,
            nutrition = Nutrition(
                protein = recipeIngredientProteinGrams ?: 0f,
            ),
            size = portionSize,
            glpServings = recipeIngredientGlpServings ?: 0.0f
        )
        // servingDesc falls back to 1 rather than 0. For example, a null quantity with the portion
        // name "cup" gives quantity 0 but describes the serving as the display string for 1.0
        // followed by " cup".
        val food = Food(
            portions = listOf(serving),
            displayName = recipeIngredientName,
            portionId = serving.id,
            quantity = portionSize,
            servingDesc = FractionUtil.getDisplayString(similarPortionCmxQuantity?.toFloatOrNull() ?: 1.0f) + " " + (similarPortionName ?: "")
        )
        // Math.round rounds halves up, so 2.5 points become 3, while pointsPrecise keeps 2.5.
        return Ingredient(
            itemId = similarIngredientCmxId,
            itemType = FoodSourceType.WWFOOD,
            itemVersionId = similarIngredientCmxVersionId,
            name = recipeIngredientName,
            quantity = portionSize,
            portionId = serving.id,
            food = food,
            points = Math.round(recipeIngredientPoints),
            pointsPrecise = recipeIngredientPoints
        )
    }
}
