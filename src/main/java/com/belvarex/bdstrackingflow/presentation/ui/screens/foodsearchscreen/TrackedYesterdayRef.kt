/*
 * Holds an unbound reference to State's trackedYesterday member; calls must supply a State
 * receiver.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

internal val trackedYesterdayRef = State::trackedYesterday
