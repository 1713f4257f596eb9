/*
 * Derives a result's slot within its page and its page index from the overall position,
 * recomputing both on each read.
 */
package com.belvarex.e2etrackingflow.presentation.ui.search.analytics

data class PositionData(val overallPosition: Int) {
    val positionOnPage: Int
        get() = getPositionOnPage(overallPosition)

    val pageNumber: Int
        get() = getPageNumber(overallPosition)
}
