/*
 * Wraps State.ingredientSearchQuery, a String, as a property reference so the stored search text
 * can be selected by KProperty1.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsContentPersistedQuery : PropertyReference1Impl(State::class.java, "ingredientSearchQuery", "getIngredientSearchQuery()Ljava/lang/String;", 0) {
  override fun get(receiver: Any?) = (receiver as State).ingredientSearchQuery
}
