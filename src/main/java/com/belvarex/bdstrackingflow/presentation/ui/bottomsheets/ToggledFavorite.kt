/*
 * Wraps toggledFavorite, an Async value on the food details State, as a property reference object
 * whose get returns it from a State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.details.food.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

// Reflective reference to State.toggledFavorite
internal object ToggledFavorite : PropertyReference1Impl(State::class.java, "toggledFavorite", "getToggledFavorite()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? {
    // Throws if the receiver is null or not a State.
    return (receiver as State).toggledFavorite
  }
}
