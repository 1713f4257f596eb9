/*
 * Property reference that reads searchResults from a State, usable as a selector.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

val searchResultsOf = State::searchResults
