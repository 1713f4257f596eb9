/*
 * Screen states: Idle with no data, Error keeping its throwable private, or LoadedZpf holding the
 * ZpfUiModel list.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.mvi

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.zpf.presentation.ZpfUiModel

sealed class State : BaseState {
    object Idle : State()
    data class Error(private val throwable: Throwable) : State()
    data class LoadedZpf(val uiModel: List<ZpfUiModel>) : State()
}
