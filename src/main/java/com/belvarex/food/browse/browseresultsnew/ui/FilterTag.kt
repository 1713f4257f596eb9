package com.belvarex.food.browse.browseresultsnew.ui

/**
 * The test tag of a filter pill, from the pill's text (written from its caller, BrowseResultsChipWrappers).
 */
fun getFilterTag(filterText: String): String = "filter_pill_$filterText"
