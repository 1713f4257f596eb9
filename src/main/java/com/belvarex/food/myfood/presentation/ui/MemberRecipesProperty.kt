/*
 * Reflective reference to State.memberRecipes (an Async); the base gets its name and getter
 * descriptor, and get reads it from a State.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object MemberRecipesProperty : PropertyReference1Impl(State::class.java, "memberRecipes", "getMemberRecipes()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).memberRecipes
    }
}
