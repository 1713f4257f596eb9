/*
 * Private property reference selecting State's toggledFavorite Async value, visible only within
 * this file.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import kotlin.reflect.KProperty1

private val toggledFavoriteSelector: KProperty1<State, Async<*>> = State::toggledFavorite
