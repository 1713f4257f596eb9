/*
 * Selector that reads the show-recents flag from the activity search state.
 */
package com.belvarex.activitysearch.ui.bds

import com.belvarex.activitysearch.ui.presentation.ActivitySearchViewModel

internal val showRecentsSelector = ActivitySearchViewModel.State::showRecents
