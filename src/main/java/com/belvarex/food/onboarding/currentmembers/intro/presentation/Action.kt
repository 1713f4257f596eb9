/*
 * Defines the two user intents the intro screen dispatches to IntroViewModel.
 */
package com.belvarex.food.onboarding.currentmembers.intro.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Proceed : Action()
    object Dismiss : Action()
}
