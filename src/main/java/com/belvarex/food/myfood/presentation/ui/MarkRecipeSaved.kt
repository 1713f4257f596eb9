/*
 * Builds a no-argument callback that marks a recipe as saved by passing true to the setter.
 */
package com.belvarex.food.myfood.presentation.ui

internal fun onRecipeSaved(setRecipeSaved: (Boolean) -> Unit): () -> Unit =
    { setRecipeSaved(true) }
