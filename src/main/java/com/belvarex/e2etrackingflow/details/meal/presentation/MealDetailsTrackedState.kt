/*
 * Wraps State.tracked, an Async value, as a property reference that reads it from a State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsTrackedState : PropertyReference1Impl(State::class.java, "tracked", "getTracked()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?) = (receiver as State).tracked
}
