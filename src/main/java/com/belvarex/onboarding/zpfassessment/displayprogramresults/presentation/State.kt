/*
 * Screen states for the program results; only Loaded carries data, and errors are split into
 * general, load and user-update cases without keeping the cause, unlike the matching Change
 * errors.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfProgramResultsUiModel

sealed class State : BaseState {
    object Idle : State()
    object Loading : State()
    data class Loaded(val uiModel: ZpfProgramResultsUiModel) : State()
    object AssessmentDataCleared : State()
    object Error : State()
    object LoadError : State()
    object UserUpdateError : State()
    object UserUpdated : State()
}
