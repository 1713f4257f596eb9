/*
 * Property reference to the state's member meals, so callers can pass that field alone.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

internal val MemberMealsSelector: KProperty1<State, Async<State.MemberMeals>> = State::memberMeals
