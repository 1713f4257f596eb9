/*
 * Property reference that reads doneIngredientAction off a State; get casts its receiver, so
 * anything but a State makes it throw.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

import kotlin.jvm.internal.PropertyReference1Impl

private object DoneIngredientActionProperty :
    PropertyReference1Impl(State::class.java, "doneIngredientAction", "getDoneIngredientAction()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as State).doneIngredientAction
}
