/*
 * Wraps State.ingredientLoad, an Async value, as a property reference for KProperty1-based
 * selection of the ingredient load.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsContentSelectedIngredient : PropertyReference1Impl(State::class.java, "ingredientLoad", "getIngredientLoad()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?) = (receiver as State).ingredientLoad
}
