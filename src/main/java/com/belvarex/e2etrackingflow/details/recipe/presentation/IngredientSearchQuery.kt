/*
 * Holds State's ingredientSearchQuery as a property reference; invoking it with a State returns
 * that value.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

val ingredientSearchQueryProperty = State::ingredientSearchQuery
