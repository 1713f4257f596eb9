/*
 * Wraps State.selectedMealItem, typed FoodItemUiModel, as a property reference; a receiver that is
 * not a State throws ClassCastException.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsContentMealItem : PropertyReference1Impl(State::class.java, "selectedMealItem", "getSelectedMealItem()Lcom/belvarex/e2etrackingflow/details/common/models/FoodItemUiModel;", 0) {
  override fun get(receiver: Any?) = (receiver as State).selectedMealItem
}
