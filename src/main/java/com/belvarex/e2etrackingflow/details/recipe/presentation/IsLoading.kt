/*
 * Stores a reference to State's isLoading property; calling it on a State yields its current
 * value.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

val isLoadingProperty = State::isLoading
