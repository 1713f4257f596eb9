/*
 * Reads removedItem from a State type in another package.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object RemovedItemSelector {
    fun get(state: com.belvarex.e2etrackingflow.presentation.State) = state.removedItem
}
