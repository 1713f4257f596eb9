/*
 * Builds the recipe build screen's lazy list as a LazyListScope lambda with four parts in order:
 * general information, ingredients, details, and one input per instruction. The caller's states
 * and view model are captured, so each edit writes straight back to them. An instruction edit
 * replaces the element at its index in instructionsState with a copy of that step, and the state
 * list change recomposes the row; a step with no text shows as empty. Instruction rows have no
 * keys, so they are told apart by position.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.R
import com.belvarex.e2etrackingflow.data.models.Instruction

/**
 * The recipe build screen's list: the recipe's name and serves, its ingredients, its details
 * (preparation and cook time, the blended toggle for fruit or vegetable recipes) and its
 * instructions, each step an input that writes back to the builder's instructions.
 */
internal fun recipeLazyListContent(
    requester: FocusRequester,
    recipeTitle: MutableState<String>,
    showErrorNamePlaceHolder: State<Boolean>,
    serves: MutableState<Int>,
    viewModel: RecipeBuilderViewModel,
    items: List<Ingredient>,
    hasGlp: Boolean,
    onAddClicked: () -> Unit,
    analytics: Analytics,
    onItemClicked: (FoodItemUiModel) -> Unit,
    shouldShowToast: MutableState<Boolean>,
    onIngredientRemoved: (Ingredient) -> Unit,
    isBlend: State<Boolean>,
    isFruitOrVeggies: MutableState<Boolean>,
    instructionsState: SnapshotStateList<Instruction>,
): LazyListScope.() -> Unit = {
    item {
        // The item builders return composable lambdas of LazyItemScope, which are invoked here
        // with this item's scope.
        GeneralInformationItem(requester, recipeTitle, showErrorNamePlaceHolder, serves, viewModel).invoke(this)
    }
    item {
        // The remove callback drops a null ingredient and hands any other on to
        // onIngredientRemoved.
        IngredientsItem(
            items,
            hasGlp,
            onAddClicked,
            analytics,
            onItemClicked,
            shouldShowToast,
            { ingredient -> ingredient?.let(onIngredientRemoved) },
        ).invoke(this)
    }
    item {
        // Each time change copies the whole recipe and assigns it back to viewModel.recipe; the
        // drink toggle is shown from isBlend, and its changes go through IsBlendChanged on the
        // view model.
        BDSEditableRecipeDetailItem(
            prepTime = viewModel.recipe.preparationTime,
            cookTime = viewModel.recipe.cookTime,
            isFruitOrVeggies = isFruitOrVeggies.value,
            isDrink = isBlend.value,
            onPrepTimeChange = { viewModel.recipe = viewModel.recipe.copy(_preparationTime = it) },
            onCookTimeChange = { viewModel.recipe = viewModel.recipe.copy(_cookTime = it) },
            onIsDrinkChange = DrinkChangeListener(IsBlendChanged(viewModel)),
        )
    }
    itemsIndexed(instructionsState) { index, instruction ->
        RecipeOptionalInput(
            value = instruction.instruction.orEmpty(),
            title = stringResource(R.string.food_tracking_recipe_instructions),
            placeholder = stringResource(R.string.type_instructions_here_title),
            onValueChange = { instructionsState[index] = instruction.copy(instruction = it) },
        )
    }
}
