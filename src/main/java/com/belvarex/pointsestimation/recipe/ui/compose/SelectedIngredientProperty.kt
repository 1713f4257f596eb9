/*
 * Property reference to State.selectedIngredient, usable as a state selector.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

internal val selectedIngredientProperty = State::selectedIngredient
