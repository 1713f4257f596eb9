/*
 * Builds a grocery-list entry from the recipe and, when invoked, dispatches it to the details view
 * model as an add action. Null points become 0, and null text fields become empty strings. The
 * image URL comes from whichever image RecipeImage.find picks, and the ingredients are converted
 * through GroceryListExtensions.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.grocerylist.data.model.GroceryListRecipe
import com.belvarex.food.grocerylist.extensions.GroceryListExtensions
import com.belvarex.food.recipes.model.Recipe

internal class AddRecipeToGroceryListAction(
    private val activity: RecipeDetailsActivity,
    private val recipe: Recipe
) : () -> Unit {

    override fun invoke() {
        // The recipe id is passed beside the entry, not inside it, and a null id is sent as an
        // empty string.
        activity.viewModel.dispatch(
            Action.AddRecipeToGroceryList(
                GroceryListRecipe(
                    points = recipe.points ?: 0,
                    versionId = recipe.versionId.orEmpty(),
                    title = recipe.displayName.orEmpty(),
                    imageUrl = RecipeImage.find(recipe.images)?.url.orEmpty(),
                    time = recipe.preparationTime,
                    ingredients = with(GroceryListExtensions) { recipe.ingredients.toGroceryListIngredients() },
                    recipeType = recipe.sourceType?.name.orEmpty(),
                    vegetableServings = recipe.vegetableServings,
                    proteinGrams = recipe.proteinGrams,
                    glpServings = recipe.glpServings
                ),
                recipeId = recipe.id.orEmpty()
            )
        )
    }
}
