/*
 * Reads the trackedYesterday value out of a State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

object TrackedYesterdayProperty {
    fun get(content: State) = content.trackedYesterday
}
