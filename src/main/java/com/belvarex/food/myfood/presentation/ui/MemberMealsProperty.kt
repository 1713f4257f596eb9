/*
 * Reads State.memberMeals through a reflective property reference whose declared getter,
 * getMemberMeals, returns an Async; non-State receivers fail the cast.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object MemberMealsProperty : PropertyReference1Impl(State::class.java, "memberMeals", "getMemberMeals()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).memberMeals
    }
}
