/*
 * Reacts to each date chosen in the picker by updating the fragment's selected date and week,
 * refreshing the weekly chart, then loading data. When the data-manager feature is enabled, it
 * renders loads taken from the Android view model. Otherwise it dispatches load actions to the
 * view model.
 */
package com.belvarex.activity.appia

import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.dashboard.data.ActivityCalendarWeek
import com.belvarex.activity.dashboard.presentation.Action
import com.belvarex.foundation.auth.isEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.LocalDate

internal class DatePickerSelectionCollector(private val fragment: AppIAActivityDashboardFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.datePickerViewModel.selectedDate.collectLatest {
            // The picker emits kotlinx dates; the dashboard works with Joda dates.
            val date = LocalDate(it.year, it.monthNumber, it.dayOfMonth)
            fragment.selectedDate = date
            fragment.selectedWeek = ActivityCalendarWeek(
                date,
                fragment.weighInDay,
                -1
            )
            // The week is rebuilt just above, before this refresh reads its start date.
            fragment.activeWeeklyChartItem.refresh(
                startDate = fragment.selectedWeek.startDate
            )
            if (ActivityFeature.ACTIVITY_DATA_MANAGER.isEnabled()) {
                // This inner collection suspends until it is cancelled. The outer collectLatest
                // cancels it whenever the picker emits another date, so each new selection starts
                // it over. Null loads are skipped.
                fragment.androidViewModel.dataLoad.collectLatest { load ->
                    load?.let {
                        fragment.renderLoad(it)
                    }
                }
            } else {
                fragment.viewModel.dispatch(Action.Load(date))
                fragment.viewModel.dispatch(Action.GetWeeklyActivityMetrics(fragment.selectedWeek.startDate))
            }
        }
    }
}
