/*
 * Stores the recipe it receives, including null, into the shared edited-recipe state, and each
 * call replaces the earlier value.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe
import kotlin.jvm.functions.Function1

internal class RecipeEditHandler(
    private val editedRecipeDelegate: MutableState<Recipe?>
) : Function1<Recipe?, Unit> {
    override fun invoke(recipe: Recipe?) {
        editedRecipeDelegate.value = recipe
    }
}
