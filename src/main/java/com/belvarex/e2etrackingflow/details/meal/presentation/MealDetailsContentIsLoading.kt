/*
 * Wraps the Boolean State.isLoading as a property reference; its getter keeps the is prefix.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsContentIsLoading : PropertyReference1Impl(State::class.java, "isLoading", "isLoading()Z", 0) {
  override fun get(receiver: Any?) = (receiver as State).isLoading
}
