/*
 * Screen states. Idle is only a starting value and is never posted to observers.
 */
package com.belvarex.rewards.redeemedconfirmation.presentation.charity

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    object SaveImageToDiskLoading : State()
    object SaveImageToDisk : State()
    object SaveImageToDiskFailed : State()
}
