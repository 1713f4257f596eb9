/*
 * Selector that reads the first-search flag from the activity search state.
 */
package com.belvarex.activitysearch.ui.bds

import com.belvarex.activitysearch.ui.presentation.ActivitySearchViewModel

internal val isFirstSearchSelector = ActivitySearchViewModel.State::isFirstSearch
