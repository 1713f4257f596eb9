/*
 * Reads the trackedMealTime value out of a State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

object TrackedMealTimeProperty {
    fun get(content: State) = content.trackedMealTime
}
