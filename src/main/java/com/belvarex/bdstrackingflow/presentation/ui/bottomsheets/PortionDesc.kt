/*
 * Wraps State.portionText as a property reference object whose get returns the portion text of the
 * State passed in.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.details.food.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

// Reflective reference to State.portionText
internal object PortionDesc : PropertyReference1Impl(State::class.java, "portionText", "getPortionText()Ljava/lang/String;", 0) {
  override fun get(receiver: Any?): Any? {
    // Throws if the receiver is null or not a State.
    return (receiver as State).portionText
  }
}
