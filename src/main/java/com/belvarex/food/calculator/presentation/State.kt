/*
 * Immutable Mavericks screen state for the food calculator, holding status and error flags, a
 * count, the async results of creating and updating a food, and an optional event.
 */
package com.belvarex.food.calculator.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
  val loaded: Boolean = false,
  val hasInvalidValues: Boolean = false,
  val foodCreateError: Boolean = false,
  val updatePointsFailed: Boolean = false,
  val showNutritionScanner: Boolean = false,
  val nutritionFactsMissing: Boolean = false,
  val count: Int = 0,
  val foodCreated: Async<FoodCreated> = Uninitialized,
  val foodUpdated: Async<FoodUpdated> = Uninitialized,
  val event: Event? = null,
) : MavericksState {
  /**
   * True while either the create or the update request is in Loading, so both share one loading
   * indicator.
   */
  val isLoading: Boolean
    get() = foodCreated is Loading || foodUpdated is Loading
}
