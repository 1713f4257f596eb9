/*
 * Screen states shown by the weight profile view. Idle has no matching Change; the other states
 * mirror Change one to one.
 */
package com.belvarex.weight.weightprofileplugin.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.weight.common.service.model.CmxWeightItem

sealed class State : BaseState {
    object Idle : State()
    object Loading : State()
    data class Loaded(
        val weightChangeSinceStart: String,
        val weightChangeSinceLast: String,
        val weightItems: List<CmxWeightItem>,
        val weightUnit: String
    ) : State()
    object Empty : State()
    /**
     * Carries no throwable, so the view cannot show error details from this state.
     */
    object Error : State()
}
