/*
 * Returns a remembered setter that writes a recipe into the shared edited-recipe state, or clears
 * it when given null; it is rekeyed on that state object.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.data.models.Recipe

@Composable
private fun EditedRecipeSetter(editedRecipeState: MutableState<Recipe?>) =
    remember(editedRecipeState) {
        { recipe: Recipe? -> editedRecipeState.value = recipe }
    }
