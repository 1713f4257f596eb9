/*
 * Lists the user intents the select-program screen can send: load, pick one of three colours, or
 * submit.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
    object SelectPurple : Action()
    object SelectBlue : Action()
    object SelectGreen : Action()
    object Submit : Action()
}
