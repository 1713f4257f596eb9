/*
 * Screen state, either Idle or Loaded with a non-null title and description.
 */
package com.belvarex.space.contenthub.landingvideo.presentation

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
  object Idle : State()
  data class Loaded(val title: String, val description: String) : State()
}
