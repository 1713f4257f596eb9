/*
 * Property reference that reads selectedIngredient, a FoodItemUiModel, off a State receiver; its
 * name, getter signature and the property get returns must match one another.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

import kotlin.jvm.internal.PropertyReference1Impl

private object SelectedIngredientProperty :
    PropertyReference1Impl(
        State::class.java,
        "selectedIngredient",
        "getSelectedIngredient()Lcom/belvarex/e2etrackingflow/details/common/models/FoodItemUiModel;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as State).selectedIngredient
}
