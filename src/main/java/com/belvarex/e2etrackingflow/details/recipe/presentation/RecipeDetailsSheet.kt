/*
 * Lays out the recipe details bottom sheet by handing its configuration and callbacks to
 * BDSRecipeDetails in positional order. It derives the edit flag from whether an edited recipe was
 * supplied. It also builds two navigation callbacks from the controller: one opens the
 * add-ingredients screen, and the other selects an ingredient for editing and opens its details.
 * Recipe edits arrive as nullable values, and only non-null ones reach onRecipeEdited.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes.BDSRecipeDetails
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

class RecipeDetailsSheet(
    private val editedRecipe: Recipe?,
    private val modifier: Modifier,
    private val viewModel: RecipeDetailsViewModel,
    private val isMyFood: Boolean,
    private val isSavedFood: Boolean,
    private val hasRemoveButton: Boolean,
    private val foodItem: FoodItemUiModel,
    private val selectedTimeOfDay: TimeOfDay,
    private val selectedDate: Date,
    private val onTrackClicked: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    private val onCloseIconClicked: () -> Unit,
    private val onDeleteDone: (FoodItemUiModel) -> Unit,
    private val onRemovedItemDone: () -> Unit,
    private val isWeeklyPlanner: Boolean,
    private val isParentSearchScreen: Boolean,
    private val onRecipeEdited: (Recipe) -> Unit,
    private val onEditRecipeSaved: () -> Unit,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Edit mode is on whenever an edited recipe was passed in, whatever it contains. A null
        // editedRecipe means the sheet opens for a plain food item.
        val isEdit = editedRecipe != null
        // The arguments are positional, so their order must match the BDSRecipeDetails parameter
        // list exactly. Swapping two arguments of the same type, such as the Boolean flags, would
        // still compile but would change behaviour.
        BDSRecipeDetails(
            modifier,
            viewModel,
            isMyFood,
            isSavedFood,
            hasRemoveButton,
            foodItem,
            selectedTimeOfDay,
            selectedDate,
            onTrackClicked,
            onCloseIconClicked,
            onDeleteDone,
            NavigateToAddIngredients(navController),
            onRemovedItemDone,
            SelectIngredientForEdit(
                viewModel,
                navController
            ),
            isWeeklyPlanner,
            isEdit,
            isParentSearchScreen,
            { recipe: Recipe? -> recipe?.let(onRecipeEdited) },
            onEditRecipeSaved,
        )
    }
}
