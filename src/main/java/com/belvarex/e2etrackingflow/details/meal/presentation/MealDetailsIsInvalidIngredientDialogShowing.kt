/*
 * Wraps the Boolean State.isInvalidIngredientDialogShowing as a property reference; the getter
 * name in the signature keeps the is prefix.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsIsInvalidIngredientDialogShowing : PropertyReference1Impl(State::class.java, "isInvalidIngredientDialogShowing", "isInvalidIngredientDialogShowing()Z", 0) {
  override fun get(receiver: Any?) = (receiver as State).isInvalidIngredientDialogShowing
}
