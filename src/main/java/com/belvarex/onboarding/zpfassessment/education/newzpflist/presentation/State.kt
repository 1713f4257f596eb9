/*
 * View states: Idle seeds the view model's scan and is filtered out; Loading precedes Loaded.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Loading : State()
    data class Loaded(val uiModel: NewZpfUiModel) : State()
    object Idle : State()
}
