/*
 * Wraps State.pointsCoinText as a property reference object; the signature string names its
 * getter, and get reads the value from a State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.details.food.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

// Reflective reference to State.pointsCoinText
internal object PointsCoinValue : PropertyReference1Impl(State::class.java, "pointsCoinText", "getPointsCoinText()Ljava/lang/String;", 0) {
  override fun get(receiver: Any?): Any? {
    // Throws if the receiver is null or not a State.
    return (receiver as State).pointsCoinText
  }
}
