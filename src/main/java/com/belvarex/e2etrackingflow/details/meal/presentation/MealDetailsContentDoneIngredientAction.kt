/*
 * Wraps State.doneIngredientAction, an Async value, as a read-only property reference for APIs
 * that take a KProperty1.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsContentDoneIngredientAction : PropertyReference1Impl(State::class.java, "doneIngredientAction", "getDoneIngredientAction()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?) = (receiver as State).doneIngredientAction
}
