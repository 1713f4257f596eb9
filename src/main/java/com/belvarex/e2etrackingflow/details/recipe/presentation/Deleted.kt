package com.belvarex.e2etrackingflow.details.recipe.presentation

/**
 * Carries the tracked entry that was removed.
 */
internal data class Deleted(val deleted: Tracked)
