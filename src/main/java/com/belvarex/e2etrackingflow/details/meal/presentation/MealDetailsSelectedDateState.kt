/*
 * Wraps State.selectedDate, an Async value, as a property reference for KProperty1-based state
 * selection.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsSelectedDateState : PropertyReference1Impl(State::class.java, "selectedDate", "getSelectedDate()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?) = (receiver as State).selectedDate
}
