/*
 * Builds the points, produce and protein summary from three sources: a food scales per-serving
 * values by its serving count, a recipe scales its item's values by a quantity, and a meal sums
 * its items. In all three, points are taken as stored and never scaled.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.food.domain.points
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein

class BDSGlp1FoodInfoListUiModelMapper {

    operator fun invoke(foodItemDetails: FoodItemDetails): BDSGlp1FoodInfoListUiModel {
        // Example: 5 g protein per serving and 2 servings give Protein(10).
        val protein = Protein(foodItemDetails.portion.proteinPerServing() * foodItemDetails.servingsInfo.servings)
        val produce = Produce(foodItemDetails.portion.glp1ServingsPerServing() * foodItemDetails.servingsInfo.servings)
        return BDSGlp1FoodInfoListUiModel(
            points = Points(foodItemDetails.servingsInfo.points),
            produce = produce,
            protein = protein
        )
    }

    operator fun invoke(recipeItemDetails: RecipeItemDetails, argumentsQuantity: Float = 0f): BDSGlp1FoodInfoListUiModel {
        // A quantity of zero or less, including the default, falls back to the recipe's servings;
        // with 0 and 3 servings, the values are multiplied by 3.
        val quantity = if (argumentsQuantity > 0) {
            argumentsQuantity
        } else {
            recipeItemDetails.servingsInfo.servings
        }
        // Missing protein or GLP-1 values count as 0.
        val protein = Protein((recipeItemDetails.item.proteinGrams ?: 0f) * quantity)
        val produce = Produce((recipeItemDetails.item.glpServings ?: 0f) * quantity)
        return BDSGlp1FoodInfoListUiModel(Points(recipeItemDetails.recipePoints), produce, protein)
    }

    operator fun invoke(meal: Meal): BDSGlp1FoodInfoListUiModel {
        // Each item's portion is looked up by the meal's portion id and multiplied by that item's
        // quantity; an item with no food or no portion adds 0.
        val protein = meal.items.map { item ->
            val portion = item.food?.getDefaultPortionWithId(meal.portionId)
            (portion?.proteinPerServing() ?: 0f) * item.quantity
        }.sum()
        val produce = meal.items.map { item ->
            val portion = item.food?.getDefaultPortionWithId(meal.portionId)
            (portion?.glp1ServingsPerServing() ?: 0f) * item.quantity
        }.sum()
        // Missing meal points become 0.
        return BDSGlp1FoodInfoListUiModel(points = Points(meal.points ?: 0), protein = Protein(protein), produce = Produce(produce))
    }
}
