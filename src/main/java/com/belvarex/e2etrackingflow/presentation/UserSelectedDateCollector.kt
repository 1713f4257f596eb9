/*
 * Turns each emitted calendar date into a Date at local midnight and stores it together with the
 * currently selected time of day.
 */
package com.belvarex.e2etrackingflow.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toJavaInstant
import java.util.Date

internal class UserSelectedDateCollector(
    private val viewModel: TrackingViewModel,
) : FlowCollector<LocalDate> {
    override suspend fun emit(value: LocalDate) {
        // Midnight is taken in the device's current default time zone, so the same date can map to
        // different instants across zones.
        val date: Date =
            Date.from(value.atStartOfDayIn(TimeZone.currentSystemDefault()).toJavaInstant())
        viewModel.setStateOf {
            copy(userSelectedDateAndTime = UserSelectedDateAndTime(date, updateTimeOfDay.selectedTimeOfDay))
        }
    }
}
