/*
 * Builds a property reference to State.selectedIngredient, whose getter is declared as returning
 * FoodItemUiModel. get casts its receiver to State and returns that field.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import kotlin.jvm.internal.PropertyReference1Impl

private object SelectedIngredientReference : PropertyReference1Impl(
	State::class.java,
	"selectedIngredient",
	"getSelectedIngredient()Lcom/belvarex/e2etrackingflow/details/common/models/FoodItemUiModel;",
	0
) {
	override fun get(receiver: Any?): Any? {
		return (receiver as State).selectedIngredient
	}
}
