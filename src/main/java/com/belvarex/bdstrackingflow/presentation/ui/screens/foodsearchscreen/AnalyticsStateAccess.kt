package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.presentation.State
import kotlin.reflect.KProperty1

/**
 * Property reference reading analytics from state.
 */
@Composable
internal fun AnalyticsStateAccess(): KProperty1<State, Async<*>> = State::analytics
