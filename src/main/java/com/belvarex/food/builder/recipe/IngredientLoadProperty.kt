/*
 * Property reference that reads ingredientLoad off a State; get casts its receiver, so a receiver
 * that is not a State throws.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

import kotlin.jvm.internal.PropertyReference1Impl

private object IngredientLoadProperty :
    PropertyReference1Impl(State::class.java, "ingredientLoad", "getIngredientLoad()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as State).ingredientLoad
}
