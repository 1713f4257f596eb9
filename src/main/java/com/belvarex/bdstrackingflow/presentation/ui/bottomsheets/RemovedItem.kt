/*
 * Wraps removedItem, an Async value on the State from e2etrackingflow.presentation rather than the
 * food details State, as a property reference object.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

// Reflective reference to State.removedItem
internal object RemovedItem : PropertyReference1Impl(State::class.java, "removedItem", "getRemovedItem()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? {
    // Throws for receivers of the food details State.
    return (receiver as State).removedItem
  }
}
