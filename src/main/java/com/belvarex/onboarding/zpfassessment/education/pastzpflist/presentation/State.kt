/*
 * Screen states of the past results list; Idle seeds the reducer and is filtered before reaching
 * the view.
 */
package com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.zpf.presentation.ZpfListUiModel

sealed class State : BaseState {

    object Idle : State()

    data class LoadedZpfMix(val uiModel: ZpfListUiModel) : State()

    data class Error(val throwable: Throwable) : State()
}
