/*
 * Screen states: idle, loaded with a first name, or get-started chosen.
 */
package com.belvarex.onboarding.foodassessment.welcome.presentation

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    data class Loaded(val firstName: String) : State()
    object GetStartedState : State()
}
