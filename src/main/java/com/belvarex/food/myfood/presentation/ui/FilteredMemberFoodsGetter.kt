/*
 * Supplies a property reference to State's filtered member foods, typed as an Async of any value.
 */
package com.belvarex.food.myfood.presentation.ui

import com.airbnb.mvrx.Async
import com.belvarex.food.myfood.presentation.State
import kotlin.reflect.KProperty1

internal fun onLoadMemberFoodsGetter(): KProperty1<State, Async<*>> =
    State::filteredMemberFoods
