/*
 * Keeps State's searchResultsTitle as a property reference that reads the value from whichever
 * State it receives.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

val searchResultsTitleProperty = State::searchResultsTitle
