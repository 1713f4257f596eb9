/*
 * Actions the welcome screen sends to its view model: load, then get started.
 */
package com.belvarex.onboarding.foodassessment.welcome.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
    object GetStarted : Action()
}
