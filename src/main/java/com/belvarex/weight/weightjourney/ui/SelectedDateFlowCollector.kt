/*
 * Collects the date picker's selected dates and hands each one to a SelectedDateHandler bound to
 * the same fragment.
 */
package com.belvarex.weight.weightjourney.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SelectedDateFlowCollector(
    private val fragment: WeightJourneyFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val it = fragment.datePickerViewModel.selectedDate
        val selectedDateHandler = SelectedDateHandler(fragment)
        // collectLatest cancels a still-running handler call when a newer date arrives.
        it.collectLatest(selectedDateHandler)
        return Unit
    }
}
