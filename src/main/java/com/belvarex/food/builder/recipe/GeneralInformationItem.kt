/*
 * Renders the recipe builder's general information section inside a lazy list item. It reads the
 * title, serving count and name-error flag from Compose state. Edits flow back through handler
 * objects, which update the local state and then the view model's recipe.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester

internal class GeneralInformationItem(
    private val focusRequester: FocusRequester,
    private val recipeTitle: MutableState<String>,
    private val showErrorNamePlaceHolder: State<Boolean>,
    private val serves: MutableState<Int>,
    private val viewModel: RecipeBuilderViewModel,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // A null serves value is dropped by the let, so clearing the field leaves both the local
        // count and the recipe's serving size unchanged.
        GeneralInformationSection(
            foodTitle = recipeTitle.value,
            services = serves.value,
            hasError = showErrorNamePlaceHolder.value,
            onFoodTitleChange = RecipeTitleChanged(viewModel = viewModel, recipeTitle = recipeTitle),
            onServicesChange = { it?.let(RecipeServesChanged(viewModel = viewModel, serves = serves)) },
            focusRequester = focusRequester,
        )
    }
}
