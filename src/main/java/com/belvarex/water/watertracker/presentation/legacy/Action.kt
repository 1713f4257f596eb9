/*
 * Intents for the legacy water tracker: loading, tracking, untracking, opening settings and
 * clearing the servings announcement.
 */
package com.belvarex.water.watertracker.presentation.legacy

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
    object Track : Action()
    object Untrack : Action()
    object LaunchSettings : Action()
    data object ClearServingsAnnouncement : Action()
}
