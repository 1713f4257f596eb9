/*
 * Wraps State.ingredients, a List, as a property reference so callers can select it by KProperty1.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsContentIngredients : PropertyReference1Impl(State::class.java, "ingredients", "getIngredients()Ljava/util/List;", 0) {
  override fun get(receiver: Any?) = (receiver as State).ingredients
}
