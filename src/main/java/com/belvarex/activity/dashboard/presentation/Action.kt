/*
 * Lists the requests the dashboard can issue; because Action is sealed, a when over it can cover
 * every case without an else branch.
 */
package com.belvarex.activity.dashboard.presentation

import org.joda.time.LocalDate

sealed class Action {
    /**
     * JvmOverloads gives Java callers a no-argument constructor, and date then stays null.
     */
    data class Load @JvmOverloads constructor(
        val date: LocalDate? = null
    ) : Action()

    data object LoadActivityHub : Action()

    data object LoadPartnersCard : Action()

    data object HideConnectDeviceCard : Action()

    data object GetActivityDevice : Action()

    data class GetWeeklyActivityMetrics(val startDate: LocalDate) : Action()

    data class SyncWithDeviceApp(val date: String, val withDelay: Boolean) : Action()

    data class SaveSelectedDate(val selectedDate: LocalDate) : Action()
}
