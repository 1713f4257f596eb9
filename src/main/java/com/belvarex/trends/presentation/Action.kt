/*
 * Sealed set of trends-screen actions, so a when over Action can cover every case without an else
 * branch.
 */
package com.belvarex.trends.presentation

import org.joda.time.LocalDate

sealed class Action {
    data class ChangeSelectedWeek(
        val targetDate: LocalDate,
        val isDeepLink: Boolean = false
    ) : Action()

    data object Refresh : Action()

    data class AcknowledgeSectionVisibilityState(val keys: List<String>) : Action()
}
