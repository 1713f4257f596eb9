/*
 * Declares the browse-results swipe configuration type, which holds no state.
 */
package com.belvarex.food.browse.browseresults.presentation.model

class BrowseResultsSwipeConfig {
}
