/*
 * Defines the single user intent for this screen: loading a program from its text.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {

    data class Load(val programText: String) : Action()
}
