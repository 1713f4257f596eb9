/*
 * States the view observes; Idle is the default start, and the view model never posts it.
 */
package com.belvarex.rewards.redeemeddetail.presentation.charity

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
  object Idle : State()
  object SaveImageToDiskLoading : State()
  object SaveImageToDisk : State()
  object SaveImageToDiskFailed : State()
}
