/*
 * Defines the closed set of screen states: a single Idle object plus three value-carrying cases.
 * Code can branch over them exhaustively with when.
 */
package com.belvarex.myday.ui

import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.dialog.model.StatusDialogUIModel
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.BaseState
import dev.drewhamilton.poko.Poko

sealed class State : BaseState {
  object Idle : State()

  /**
   * Poko derives equals, hashCode and toString from the constructor properties, so two states with
   * equal fields compare equal.
   */
  @Poko
  class LaunchHTSProviderError(
    val uiModel: StatusDialogUIModel,
    val statusCode: Provider.StatusCode,
  ) : State()

  @Poko
  class ShowFp2022Assessment(val user: User) : State()

  @Poko class ShouldBlockMyDay(val shouldBlock: Boolean) : State()
}
