/*
 * Three screen states: Idle before any result, then Proceeded or Dismissed.
 */
package com.belvarex.food.onboarding.currentmembers.intro.presentation

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    object Proceeded : State()
    object Dismissed : State()
}
