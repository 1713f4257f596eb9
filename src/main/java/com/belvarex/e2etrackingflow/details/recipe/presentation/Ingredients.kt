/*
 * Names State's ingredients member as a first-class property reference, readable from any given
 * State.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

val ingredientsProperty = State::ingredients
