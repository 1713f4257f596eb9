/*
 * Property reference to State's memberFoods Async; get returns it typed as Any, and the receiver
 * must be a State.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object MemberFoodsProperty : PropertyReference1Impl(State::class.java, "memberFoods", "getMemberFoods()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).memberFoods
    }
}
