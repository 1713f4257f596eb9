/*
 * Exposes State's ingredientLoad as a property reference that reads it from any State instance.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

val ingredientLoadProperty = State::ingredientLoad
