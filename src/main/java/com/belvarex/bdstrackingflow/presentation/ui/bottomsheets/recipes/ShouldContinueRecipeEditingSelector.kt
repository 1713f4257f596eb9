/*
 * Exposes State's shouldContinueRecipeEditing flag as a property reference usable as a selector.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import kotlin.reflect.KProperty1

val shouldContinueRecipeEditingSelector: KProperty1<State, Boolean> = State::shouldContinueRecipeEditing
