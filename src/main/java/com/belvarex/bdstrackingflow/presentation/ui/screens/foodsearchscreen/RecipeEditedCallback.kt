package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.data.models.Recipe

/**
 * Recipe edited callback lambda.
 */
@Composable
internal fun RecipeEditedCallback(editedRecipe: MutableState<Recipe?>): (Recipe?) -> Unit =
    remember {
        { recipe -> editedRecipe.value = recipe }
    }
