/*
 * Supplies a property reference that reads the selected meal time from State, for subscriptions
 * that watch that field.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.food.myfood.presentation.State
import kotlin.reflect.KProperty1

internal fun onMealTimeChangedGetter(): KProperty1<State, SelectedMealTime> =
    State::selectedMealTime
