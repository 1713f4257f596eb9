/*
 * Welcome screen intents: Load is dispatched on create and GetStarted on a button tap.
 */
package com.belvarex.onboarding.welcome.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
    object GetStarted : Action()
}
