/*
 * Wraps State.event, typed as this package's Event, as a property reference for selecting the
 * current event.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsEvent : PropertyReference1Impl(State::class.java, "event", "getEvent()Lcom/belvarex/e2etrackingflow/details/meal/presentation/Event;", 0) {
  override fun get(receiver: Any?) = (receiver as State).event
}
