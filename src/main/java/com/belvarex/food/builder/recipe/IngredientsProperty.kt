/*
 * Property reference that reads the ingredients list off a State; its recorded getter signature
 * returns java.util.List.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

import kotlin.jvm.internal.PropertyReference1Impl

private object IngredientsProperty :
    PropertyReference1Impl(State::class.java, "ingredients", "getIngredients()Ljava/util/List;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as State).ingredients
}
