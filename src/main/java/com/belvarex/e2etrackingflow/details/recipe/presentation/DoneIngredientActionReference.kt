/*
 * Builds a property reference to State.doneIngredientAction. get casts its receiver to State, so
 * any other type throws ClassCastException, and returns that Async value.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import kotlin.jvm.internal.PropertyReference1Impl

private object DoneIngredientActionReference : PropertyReference1Impl(
	State::class.java,
	"doneIngredientAction",
	"getDoneIngredientAction()Lcom/airbnb/mvrx/Async;",
	0
) {
	override fun get(receiver: Any?): Any? {
		return (receiver as State).doneIngredientAction
	}
}
