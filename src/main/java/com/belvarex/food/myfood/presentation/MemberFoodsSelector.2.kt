/*
 * Property reference to the state's member foods, so callers can pass that field alone.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

internal val MemberFoodsSelector: KProperty1<State, Async<State.MemberFoods>> = State::memberFoods
