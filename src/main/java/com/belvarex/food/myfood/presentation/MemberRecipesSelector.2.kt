/*
 * Property reference to the state's member recipes, so callers can pass that field alone.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

internal val MemberRecipesSelector: KProperty1<State, Async<State.MemberRecipes>> = State::memberRecipes
