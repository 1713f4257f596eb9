/*
 * Four states: Loading, Idle, Complete, and Error, which carries no message, unlike Change.Error.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.presentation

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Loading : State()
    object Idle : State()
    object Complete : State()
    object Error : State()
}
