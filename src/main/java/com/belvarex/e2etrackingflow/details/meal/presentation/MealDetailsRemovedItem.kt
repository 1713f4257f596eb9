/*
 * Wraps removedItem from the State in com.belvarex.e2etrackingflow.presentation, not this
 * package's State, as an Async property reference.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsRemovedItem : PropertyReference1Impl(com.belvarex.e2etrackingflow.presentation.State::class.java, "removedItem", "getRemovedItem()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?) = (receiver as com.belvarex.e2etrackingflow.presentation.State).removedItem
}
