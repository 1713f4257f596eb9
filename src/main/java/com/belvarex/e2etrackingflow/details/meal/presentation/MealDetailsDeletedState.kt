/*
 * Wraps State.deletedMemberMeal, an Async value, as a property reference; get casts its receiver
 * and fails on non-State input.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsDeletedState : PropertyReference1Impl(State::class.java, "deletedMemberMeal", "getDeletedMemberMeal()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?) = (receiver as State).deletedMemberMeal
}
