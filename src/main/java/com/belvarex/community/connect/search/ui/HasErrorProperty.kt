/*
 * Property reference for State::error, collected as the screen's hasError flag.
 */
package com.belvarex.community.connect.search.ui

import com.belvarex.community.connect.search.presentation.State
import kotlin.reflect.KProperty1

internal object HasErrorProperty : KProperty1<State, Boolean> by (State::error)
