package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

// Property references used to select parts of the tracking state
internal val stateEvent get() = State::event
/**
 * A getter returns a fresh property reference on each access rather than storing one in a field.
 */
internal val stateIsFoodSearchContentVisible get() = State::isFoodSearchContentVisible
internal val stateIsQuickAddItemTracked get() = State::isQuickAddItemTracked
internal val stateJustTrackedItem get() = State::justTrackedItem
