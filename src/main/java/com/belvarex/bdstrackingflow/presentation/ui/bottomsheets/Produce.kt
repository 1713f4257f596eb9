/*
 * Wraps the Float property State.produce as a property reference object; get reads it and returns
 * it boxed.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.details.food.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

// Reflective reference to State.produce
internal object Produce : PropertyReference1Impl(State::class.java, "produce", "getProduce()F", 0) {
  override fun get(receiver: Any?): Any? {
    // get must return Any?, so the primitive float is boxed into a java.lang.Float.
    return java.lang.Float.valueOf((receiver as State).produce)
  }
}
