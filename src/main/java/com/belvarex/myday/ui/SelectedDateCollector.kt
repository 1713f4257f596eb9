package com.belvarex.myday.ui

import com.belvarex.foundation.getAppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Subscribes to the date selected in the myday date picker state. This is used to store the selected date into userpref
 * and to load the summary when the fragment is not yet initialised.
 *
 */
internal fun CoroutineScope.collectSelectedDate(fragment: MyDayMoleFoodFragment) {
    // The collector runs until this scope is cancelled, so the scope must end with the fragment it
    // holds.
    launch {
        fragment.datePickerViewModel.selectedDate.collect { date: LocalDate ->
            if (!fragment.isInit) {
                fragment.loadMyDaySummary()
            }
            // Stored as local midnight in the device zone; reading it back in another zone can
            // shift the day.
            fragment.getAppComponent().userPreferencesManager()
                .putDate(
                    "CALENDAR_DATE_SELECTED_KEY",
                    Date.from(date.toJavaLocalDate().atStartOfDay().atZone(ZoneId.systemDefault()).toInstant())
                )
        }
    }
}
