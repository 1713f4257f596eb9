/*
 * Turns each stage of the ingredients and points load into a new screen State. The view model's
 * execute call passes in each Async stage. A Success builds the ingredient section and the point
 * section from the loaded pair. The other stages only set isLoading, so any sections from an
 * earlier success stay in place.
 */
package app.ingredients

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.ai.prototypes.R
import com.belvarex.functional.format
import ingredients.IngredientPointRow
import ingredients.IngredientPointSection
import ingredients.IngredientRow
import ingredients.IngredientSection
import recipe.points.model.Ingredients
import recipe.points.model.RecipePointsEstimate

internal val ExecuteReducer = { state: State, asyncValue: Async<Pair<Ingredients, RecipePointsEstimate>> ->
    when (asyncValue) {
        is Uninitialized -> state.copy(isLoading = false)
        is Loading -> state.copy(isLoading = true)
        is Success -> {
            val (ingredients, recipePointsEstimate) = asyncValue()
            // Each map entry becomes one row, in the map's own iteration order, so an empty map
            // yields only the serving size row.
            val ingredientSectionRows = ingredients.ingredientMap.toList().map {
                IngredientRow(label = it.first, value = it.second)
            }.toMutableList().apply {
                // The serving size row always comes first.
                add(0, IngredientRow(secondaryLabel = R.string.serving_size, value = ingredients.servingSize))
            }
            // A missing points value shows as "0". With half-up rounding and no fraction digits,
            // 2.5 points prints as "3" and 2.4 as "2".
            val pointRows: List<IngredientPointRow> = recipePointsEstimate.ingredients.map { pointEstimate: RecipePointsEstimate.Ingredient ->
                IngredientPointRow(
                    pointEstimate.name,
                    pointEstimate.points?.format(formatConfig = FormatIngredientPoints) ?: "0",
                    pointEstimate.grams.format(formatConfig = FormatWholeNumberPoints),
                )
            }
            // The total row is kept apart from the per-ingredient rows, which keep the estimate's
            // order.
            state.copy(
                isLoading = false,
                ingredientSection = IngredientSection(
                    ingredientRows = ingredientSectionRows,
                ),
                ingredientPointSection = IngredientPointSection(
                    ingredientTotalPointRow = IngredientRow(secondaryLabel = R.string.points, value = recipePointsEstimate.totalPoints.format(formatConfig = FormatWholeNumber)),
                    ingredientPointRows = pointRows,
                ),
            )
        }
        is Fail -> state.copy(isLoading = false)
    }
}
