/*
 * Returns the given setter unchanged as the recipe-edited callback, so a null recipe is passed
 * through as well.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.data.models.Recipe

internal fun onRecipeEdited(setEditedRecipe: (Recipe?) -> Unit): (Recipe?) -> Unit =
    setEditedRecipe
