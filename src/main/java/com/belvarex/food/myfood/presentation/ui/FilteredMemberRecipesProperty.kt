/*
 * Reflective read-only reference to State's filteredMemberRecipes, an Async value; get casts the
 * receiver to State, throwing on anything else.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object FilteredMemberRecipesProperty : PropertyReference1Impl(State::class.java, "filteredMemberRecipes", "getFilteredMemberRecipes()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).filteredMemberRecipes
    }
}
