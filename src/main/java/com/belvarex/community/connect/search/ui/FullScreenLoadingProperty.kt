/*
 * Property reference for State::fullScreenLoading; it is collected as the screen's isLoading flag.
 */
package com.belvarex.community.connect.search.ui

import com.belvarex.community.connect.search.presentation.State
import kotlin.reflect.KProperty1

internal object FullScreenLoadingProperty : KProperty1<State, Boolean> by (State::fullScreenLoading)
