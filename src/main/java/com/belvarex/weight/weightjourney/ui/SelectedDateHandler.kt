/*
 * Reacts to each newly selected date by storing it on the fragment as a Joda date, then asking the
 * view model to update the graph date and reload one month of data.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.foundation.getAppComponent
import com.belvarex.weight.weightchart.ui.model.ChartMode
import com.belvarex.weight.weightjourney.presentation.Action

import kotlinx.datetime.LocalDate

internal class SelectedDateHandler(
    private val fragment: WeightJourneyFragment
) : suspend (LocalDate) -> Unit {

    override suspend fun invoke(date: LocalDate): Unit {
        // monthNumber runs from 1 to 12, matching Joda's month numbering, so fields copy across
        // directly.
        val jodaLocalDate = org.joda.time.LocalDate(date.year, date.monthNumber, date.dayOfMonth)
        fragment.trackerDate = jodaLocalDate

        // update the graph selected date for BDS
        fragment.weightJourneyViewModel.dispatch(Action.SetGraphDateBDS(fragment.trackerDate))

        // The enrollment date comes from a blocking user lookup, which holds the collecting
        // coroutine's thread until it completes.
        fragment.weightJourneyViewModel.dispatch(
            Action.LoadData(
                ChartMode.ONE_MONTH,
                getAppComponent(fragment.requireContext()).userManager().getUser().blockingGet().enrollmentDate,
                jodaLocalDate,
                fragment.isMeasurementsEnabled,
                true
            )
        )
        return Unit
    }
}
