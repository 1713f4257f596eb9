/*
 * Wraps one Tracked value in a data class compared by value.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

data class Deleted(val deleted: Tracked)
