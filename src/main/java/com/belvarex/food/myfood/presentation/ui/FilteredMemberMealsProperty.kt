/*
 * Reflective read-only reference to State's filteredMemberMeals, an Async value; get casts the
 * receiver to State, so other receivers throw.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object FilteredMemberMealsProperty : PropertyReference1Impl(State::class.java, "filteredMemberMeals", "getFilteredMemberMeals()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).filteredMemberMeals
    }
}
