/*
 * Wraps selectedDate, an Async value on the food details State, as a property reference object
 * that get reads from a State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.details.food.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

// Reflective reference to State.selectedDate
internal object SelectedDateState : PropertyReference1Impl(State::class.java, "selectedDate", "getSelectedDate()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? {
    // The Async is returned as is, whether it holds a result yet or not.
    return (receiver as State).selectedDate
  }
}
