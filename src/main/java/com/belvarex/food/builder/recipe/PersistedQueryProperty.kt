/*
 * Property reference whose get reads ingredientSearchQuery, a String, off a State receiver; any
 * other receiver type makes the cast throw.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

import kotlin.jvm.internal.PropertyReference1Impl

private object PersistedQueryProperty :
    PropertyReference1Impl(State::class.java, "ingredientSearchQuery", "getIngredientSearchQuery()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as State).ingredientSearchQuery
}
