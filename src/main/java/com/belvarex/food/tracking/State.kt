/*
 * States for the tracking flow: idle, loading, an error with an optional cause, or remaining and
 * daily points.
 */
package com.belvarex.food.tracking

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
  object Idle : State()
  object Loading : State()
  data class Error(private val throwable: Throwable?) : State()
  data class Success(
      val remainingPoints: Int,
      val dailyPoints: Int
  ) : State()
}
