/*
 * Holds an unbound reference to State's showRecents member; invoking it needs a State receiver.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

internal val showRecentsRef = State::showRecents
